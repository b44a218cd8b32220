/*
 * Enrols a user in an exam and reports the outcome to a view. jionExam packs the ids and session
 * into string form fields, adds a fixed userDevice value, and subscribes through the RxManager
 * singleton to the observable that JoinExamModel builds. An error from that observable goes to
 * joinExamFailed with a fixed message. An opResult of 0 goes to joinExamSuccess, and any other
 * code goes to joinExamFailed with the server's description.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.IUserModel;
import com.elralia.anpei.model.impl.JoinExamModel;
import com.elralia.anpei.presenter.IJoinExamPresenter;
import com.elralia.anpei.view.IJoinExamView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class JoinExamPresenter implements IJoinExamPresenter {

    private IJoinExamView mView;

    private JoinExamModel mModel;
    private IUserModel iUserModel;

    public JoinExamPresenter(IJoinExamView mView) {
        this.mView = mView;
        mModel = new JoinExamModel();
    }


    @Override
    public void jionExam(Integer userId, Integer examId, String sessionId) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf on an Integer turns a null id into the text "null" rather than throwing,
        // so the request is still sent.
        map.put("userId", String.valueOf(userId));
        map.put("examId", String.valueOf(examId));
        map.put("sessionId", sessionId);
        map.put("userDevice", "ads");
        RxManager.getInstance().doSubscribe(mModel.joinExam(map), new Subscriber<ResponseDTO<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.joinExamFailed("网络错误");
            }


            @Override
            public void onNext(ResponseDTO<String> stringResponseDTO) {
                // Only opResult 0 counts as joined; any other code is treated as a refusal, and
                // its description is shown.
                if (stringResponseDTO.getOpResult() == 0) {
                    mView.joinExamSuccess();
                } else {
                    mView.joinExamFailed(stringResponseDTO.getOpResultDes());
                }
            }
        });
    }

    @Override
    public void check(Integer userid,Integer examId,String sessionId,String userDevice) {
    }
}
