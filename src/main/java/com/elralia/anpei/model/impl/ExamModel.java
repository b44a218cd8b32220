/*
 * Three exam calls (listing exams, fetching one exam's result and restarting a test), each passing
 * the caller's map to the service and returning the wrapped Observable unsubscribed. They share no
 * state, and each builds a fresh service proxy through service(), so the order of calls is up to
 * the screen.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.ExamListBean;
import com.elralia.anpei.bean.ExamResultBean;
import com.elralia.anpei.bean.ResponseDTO;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 考试列表、考试结果与重考
 */
public class ExamModel {

    private static RxRetrofitMvpService service() {
        return Retrofit2Manager.getInstance().create(RxRetrofitMvpService.class);
    }

    public Observable<ResponseDTO<List<ExamListBean>>> getExamList(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().getExamList(map));
    }

    public Observable<ResponseDTO<ExamResultBean>> examResult(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().examResult(map));
    }

    public Observable<ResponseDTO<String>> restartTestExam4App(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().restartTestExam4App(map));
    }
}
