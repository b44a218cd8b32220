/*
 * Logs in by passing the caller's map to login4App and returning the wrapped Observable of
 * UserInfo unsubscribed; UserModelImpl.login4App makes the same service call.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.UserInfo;

import java.util.Map;

import rx.Observable;

/**
 * 登录
 */
public class LoginModel {

    public Observable<ResponseDTO<UserInfo>> login4App(Map<String, String> map) {
        return Retrofit2Manager.toObservable(Retrofit2Manager.getInstance()
                .create(RxRetrofitMvpService.class).login4App(map));
    }
}
