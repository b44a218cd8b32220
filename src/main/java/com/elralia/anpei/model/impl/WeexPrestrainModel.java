/*
 * Wraps the WeexService download call, built on the Weex Retrofit instance, into an Observable of
 * the raw response body for the caller to subscribe to.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.service.WeexService;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 预先下载 Weex 页面
 */
public class WeexPrestrainModel {

    public Observable<ResponseBody> downloadFile() {
        return Retrofit2Manager.toObservable(Retrofit2Manager.getWeexInstance()
                .create(WeexService.class).downloadFile());
    }
}
