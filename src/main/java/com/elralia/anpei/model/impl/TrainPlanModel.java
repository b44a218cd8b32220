/*
 * Fetches a user's training plan and its payment information, each from the caller's parameter
 * map, returning wrapped Observables unsubscribed.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.TrainPlanBean;
import com.elralia.anpei.bean.UserCoursePackagePayBean;

import java.util.Map;

import rx.Observable;

/**
 * 培训计划与其支付信息
 */
public class TrainPlanModel {

    private static RxRetrofitMvpService service() {
        return Retrofit2Manager.getInstance().create(RxRetrofitMvpService.class);
    }

    public Observable<ResponseDTO<TrainPlanBean>> getUserCoursePackage(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().getUserCoursePackage(map));
    }

    /**
     * The payment reply is a UserCoursePackagePayBean, which adds nothing to PayInfo, so code that
     * handles PayInfo can read it.
     */
    public Observable<ResponseDTO<UserCoursePackagePayBean>> getUserCoursePackagePayInfo(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().getUserCoursePackagePayInfo(map));
    }
}
