/*
 * Wraps each question and exam-paper call as an Observable built from the caller's parameter map:
 * list, detail, answer submission, count of unanswered questions, finish, and stepping to the next
 * or previous question. Nothing is subscribed or stored here, so the order of these calls is left
 * entirely to the caller.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.QuestionBean;
import com.elralia.anpei.bean.QuestionDetailBean;
import com.elralia.anpei.bean.ResponseDTO;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 试题：题目列表、题目详情、提交答案、交卷
 */
public class QuestionModel {

    private static RxRetrofitMvpService service() {
        return Retrofit2Manager.getInstance().create(RxRetrofitMvpService.class);
    }

    public Observable<ResponseDTO<List<QuestionBean>>> getQuestionList(Map<String, String> map) {
        // getQuestionList forwards to the service's getQuestion.
        return Retrofit2Manager.toObservable(service().getQuestion(map));
    }

    public Observable<ResponseDTO<QuestionDetailBean>> getQuestionDetail(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().getQuestionDetail(map));
    }

    public Observable<ResponseDTO<String>> commitAnswer(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().commitAnswer(map));
    }

    /**
     * The payload is a boxed Integer rather than a list or text.
     */
    public Observable<ResponseDTO<Integer>> remainQuestionNoAnswer(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().remainQuestionNoAnswer(map));
    }

    public Observable<ResponseDTO<String>> finishExam(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().finishExam(map));
    }

    /**
     * nextOfSort and preOfSort both return a QuestionDetailBean, the same type as
     * getQuestionDetail, so one screen can show any of the three.
     */
    public Observable<ResponseDTO<QuestionDetailBean>> nextOfSort(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().nextOfSort(map));
    }

    public Observable<ResponseDTO<QuestionDetailBean>> preOfSort(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().preOfSort(map));
    }
}
