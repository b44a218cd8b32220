/*
 * Enters an exam by passing the caller's parameter map to the service's joinExam and returning the
 * wrapped Observable unsubscribed, for the caller to schedule and subscribe.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.ResponseDTO;

import java.util.Map;

import rx.Observable;

/**
 * 参加考试
 */
public class JoinExamModel {

    public Observable<ResponseDTO<String>> joinExam(Map<String, String> map) {
        return Retrofit2Manager.toObservable(Retrofit2Manager.getInstance()
                .create(RxRetrofitMvpService.class).joinExam(map));
    }
}
