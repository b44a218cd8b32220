/*
 * Requests a page of the user's exam list and reports it to an IExamListView. getUserExamList
 * turns its arguments into a string map and sends it through ExamModel and RxManager. Its
 * Subscriber then maps the response to the list-success or list-failed callback. lastId, lastTime
 * and length are sent exactly as given, and lastId also goes back to the view with the result.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.ExamListBean;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.impl.ExamModel;
import com.elralia.anpei.presenter.IExamPresenter;
import com.elralia.anpei.view.IExamListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ExamPresenterImpl implements IExamPresenter{
    private IExamListView mExamListView;
    private final ExamModel mExamModel;

    public ExamPresenterImpl(IExamListView examListView) {
        this.mExamListView = examListView;
        mExamModel = new ExamModel();
    }

    @Override
    public void getUserExamList(final Integer userId, Integer type, final Integer lastId, Long lastTime, Integer length, String sessionId, Integer examType) {
        Map<String,String> data = new HashMap<>();
        // Each boxed argument becomes text through String.valueOf. A null one, such as a null
        // lastId, is sent as the text "null" and is not left out.
        data.put("userId", String.valueOf(userId));
        data.put("type", String.valueOf(type));
        data.put("lastId", String.valueOf(lastId));
        data.put("lastTime", String.valueOf(lastTime));
        data.put("length", String.valueOf(length));
        data.put("sessionId", sessionId);
        // userDevice is fixed to "ads" rather than taken from the caller, unlike sessionId.
        data.put("userDevice", "ads");
        data.put("examType", String.valueOf(examType));
        RxManager.getInstance().doSubscribe(mExamModel.getExamList(data), new Subscriber<ResponseDTO<List<ExamListBean>>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mExamListView.getExamListFailed("网络错误");
            }

            @Override
            public void onNext(ResponseDTO<List<ExamListBean>> responseDTO) {
                System.out.println("onnext");
                // An opResult of 0 counts as success and hands over opResultObj, the list itself.
                // Any other value sends the server's opResultDes to the view instead.
                if (responseDTO.getOpResult().intValue() == 0) {
                    // lastId is handed back so the view knows which page the list belongs to.
                    mExamListView.getExamListSuccess(responseDTO.getOpResultObj(), lastId);
                } else {
                    mExamListView.getExamListFailed(responseDTO.getOpResultDes());
                }
            }
       });

    }
}
