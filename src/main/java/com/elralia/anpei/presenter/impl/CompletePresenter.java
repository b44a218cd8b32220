/*
 * Sends a user's profile completion to the server and reports the outcome to an ICompleteView.
 * completeUserInfo packs some of its arguments into a string map and asks CompleteModelImpl for
 * the request. It then subscribes through RxManager with an anonymous Subscriber. On a stream
 * error that Subscriber calls the view's failure method; for each response it calls either the
 * success or the failure method.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.impl.CompleteModelImpl;
import com.elralia.anpei.presenter.ICompletePresenter;
import com.elralia.anpei.view.ICompleteView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class CompletePresenter implements ICompletePresenter {


    /**
     * Built in the constructor and kept for the presenter's life, so every completeUserInfo call
     * uses the same model instance.
     */
    CompleteModelImpl mCompleteModel;
    ICompleteView completeView;

    public CompletePresenter(ICompleteView view) {
        completeView = view;
        mCompleteModel = new CompleteModelImpl();
    }

    @Override
    public void completeUserInfo(final Integer userId, final String companyName, final Integer companyId, final String idCardUrl, final String userRealName, final String userCardNum, final String headerUrl, final Integer userType, final Integer trainType, Integer personDuties, Integer proTitles, Integer extraInfo, Integer education) {
        // Only some arguments are sent. companyName, idCardUrl, headerUrl and extraInfo are not put
        // in the map, and the "userName" key carries userRealName.
        Map<String, String> requestParam = new HashMap<>();
        // String.valueOf on a null Integer yields the text "null", so a missing id is sent as that
        // text and is not left out. The "" + concatenation on the next two lines behaves the same
        // way.
        requestParam.put("userId", String.valueOf(userId));
        requestParam.put("personDuties", "" + personDuties);
        requestParam.put("proTitles", "" + proTitles);
        requestParam.put("companyId", String.valueOf(companyId));
        requestParam.put("userName", userRealName);
        requestParam.put("idCardNumber", userCardNum);
        requestParam.put("userType", String.valueOf(userType));
        requestParam.put("trainType", String.valueOf(trainType));
        requestParam.put("education", String.valueOf(education));

        RxManager.getInstance().doSubscribe(mCompleteModel.completeUserInfo(requestParam), new Subscriber<ResponseDTO<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any stream error reaches the view as the fixed message "网络错误" (network error),
                // never as the exception's own text.
                completeView.completeInfoFailed("网络错误");
            }

            @Override
            public void onNext(ResponseDTO<String> stringResponseDTO) {
                // An opResult of 0 means success. The view then gets back the caller's own
                // arguments, including the ones not sent, and no data from the response body. Any
                // other value passes the server's opResultDes to the view.
                if (stringResponseDTO.getOpResult().intValue() == 0) {
                    completeView.completeInfoSuccess(userId,companyName,companyId,idCardUrl,userRealName,userCardNum,headerUrl,userType,trainType);
                } else {
                    completeView.completeInfoFailed(stringResponseDTO.getOpResultDes());
                }
            }
        });
    }
}
