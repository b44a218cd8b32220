/*
 * Loads an exam's question list and hands it to a view. getExamQuestionList packs the user id,
 * exam id and session into string form fields, adds a fixed userDevice value, and subscribes
 * through the RxManager singleton to QuestionModel's observable. On a reply it sends the list to
 * getQuestionSuccessful when opResult is 0, and otherwise sends the server's description to
 * getFailed. An error from the observable also reaches getFailed, with a fixed message.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.QuestionBean;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.impl.QuestionModel;
import com.elralia.anpei.presenter.IQuesetionListPresenter;
import com.elralia.anpei.view.IQuestionListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class QuestionListPresenter implements IQuesetionListPresenter {
    private IQuestionListView mView;
    private QuestionModel mQuestionModel;

    public QuestionListPresenter(IQuestionListView mView) {
        this.mView = mView;
        mQuestionModel = new QuestionModel();
    }

    @Override
    public void getExamQuestionList(Integer userId, Integer examId, String sessionId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("examId", String.valueOf(examId));
        map.put("sessionId", sessionId);
        map.put("userDevice", "ads");
        RxManager.getInstance().doSubscribe(mQuestionModel.getQuestionList(map), new Subscriber<ResponseDTO<List<QuestionBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.getFailed("网络错误");
            }

            @Override
            public void onNext(ResponseDTO<List<QuestionBean>> listResponseDTO) {
                // Only opResult 0 counts as success; an empty list under code 0 is still passed on
                // as a success.
                if (listResponseDTO.getOpResult() == 0) {
                    mView.getQuestionSuccessful(listResponseDTO.getOpResultObj());
                } else {
                    mView.getFailed(listResponseDTO.getOpResultDes());
                }
            }
        });

    }
}
