/*
 * Fetches an exam's result and restarts an exam for an IExamResultsView, both through ExamModel
 * and RxManager. Each method builds a string map of userId, examId, sessionId and userDevice. Each
 * subscriber sends stream errors to the view's getFailed as "网络错误" (network error). getResult
 * decides success itself from opResult. restartTestExam4App forwards the whole response and leaves
 * that decision to the view.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.ExamResultBean;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.impl.ExamModel;
import com.elralia.anpei.presenter.IExamResultsPresenter;
import com.elralia.anpei.view.IExamResultsView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class ExamResultsPresenterImpl implements IExamResultsPresenter {

    private IExamResultsView mView;
    private ExamModel mModel;

    public ExamResultsPresenterImpl(IExamResultsView view) {
        this.mView = view;
        mModel = new ExamModel();
    }

    @Override
    public void getResult(Integer userId, Integer examId, String sessionId) {
        Map<String,String> data = new HashMap<>();
        // getResult fixes userDevice to "ads", while restartTestExam4App takes it from its caller.
        data.put("userDevice", "ads");
        data.put("userId", String.valueOf(userId));
        data.put("examId", String.valueOf(examId));
        data.put("sessionId", sessionId);

        RxManager.getInstance().doSubscribe(mModel.examResult(data), new Subscriber<ResponseDTO<ExamResultBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.getFailed("网络错误");
            }

            @Override
            public void onNext(ResponseDTO<ExamResultBean> responseDTO) {
                // An opResult of 0 passes the ExamResultBean in opResultObj to the view. Any other
                // value passes the server's description to the same getFailed used for network
                // errors.
                if (responseDTO.getOpResult().intValue() == 0) {
                    mView.getSuccessful(responseDTO.getOpResultObj());
                } else {
                    mView.getFailed(responseDTO.getOpResultDes());
                }
            }
        });
    }

    @Override
    public void restartTestExam4App(Integer userId, String userDevice, String sessionId, Integer examId) {
        Map<String,String> data = new HashMap<>();
        // Calling toString on the boxed ids requires userId and examId to be non-null. A null one
        // throws NullPointerException before any request is built, whereas getResult would send
        // the text "null".
        data.put("userId", userId.toString());
        data.put("userDevice", userDevice);
        data.put("sessionId", sessionId);
        data.put("examId", examId.toString());
        RxManager.getInstance().doSubscribe(mModel.restartTestExam4App(data), new Subscriber<ResponseDTO<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.getFailed("网络错误");
            }

            @Override
            public void onNext(ResponseDTO<String> stringResponseDTO) {
                // No opResult check is made here, so the view receives the DTO whether or not the
                // restart succeeded.
                mView.restartTestExam4App(stringResponseDTO);
            }
        });
    }
}
