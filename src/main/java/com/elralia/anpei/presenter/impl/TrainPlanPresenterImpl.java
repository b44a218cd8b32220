/*
 * Fetches a user's course package and its payment details for an ITrainPlanView through
 * TrainPlanModel, subscribing to each Observable with RxManager. Both requests send userId,
 * sessionId and userDevice "ads", and the payment request adds payType and needReceipt. An
 * opResult of 0 passes the payload to loadSuccess or loadPayInfo. Any other code shows the
 * server's description through showError. An Observable error shows a fixed Chinese message
 * through the same showError. Unlike the exam presenter, there is no separate branch for 60001.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.TrainPlanBean;
import com.elralia.anpei.bean.UserCoursePackagePayBean;
import com.elralia.anpei.model.impl.TrainPlanModel;
import com.elralia.anpei.presenter.ITrainPlanPresenter;
import com.elralia.anpei.view.ITrainPlanView;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class TrainPlanPresenterImpl implements ITrainPlanPresenter {
    private ITrainPlanView mView;
    private TrainPlanModel mModel;

    public TrainPlanPresenterImpl(ITrainPlanView view) {
        // The view is held for the presenter's lifetime and is called from the subscribers
        // whenever a reply arrives.
        this.mView = view;
        mModel = new TrainPlanModel();
    }

    @Override
    public void getUserCoursePackage(Integer userId, String sessionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",String.valueOf(userId));
        map.put("userDevice","ads");
        map.put("sessionId",sessionId);
        Observable<ResponseDTO<TrainPlanBean>> observable = mModel.getUserCoursePackage(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<TrainPlanBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Connection failures and rejected requests both end in showError, and
                        // only the message text tells them apart.
                        mView.showError("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<TrainPlanBean> responseDTO) {
                        if (responseDTO.getOpResult() == 0){
                            mView.loadSuccess(responseDTO.getOpResultObj());
                        }else {
                            mView.showError(responseDTO.getOpResultDes());
                        }

                    }


                });
    }

    @Override
    public void getUserCoursePackagePayInfo(Integer userId, Integer payType, Integer needReceipt, String sessionId) {
        // payType and needReceipt are Integers turned to text with String.valueOf, so payType 1
        // becomes "1" and a null needReceipt becomes "null".
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",String.valueOf(userId));
        map.put("payType",String.valueOf(payType));
        map.put("needReceipt",String.valueOf(needReceipt));
        map.put("userDevice","ads");
        map.put("sessionId",sessionId);
        Observable<ResponseDTO<UserCoursePackagePayBean>> observable = mModel.getUserCoursePackagePayInfo(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<UserCoursePackagePayBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.showError("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<UserCoursePackagePayBean> responseDTO) {
                        if (responseDTO.getOpResult() == 0){
                            // The pay bean goes to loadPayInfo, a separate callback from
                            // loadSuccess, so the view can tell the two replies apart.
                            mView.loadPayInfo(responseDTO.getOpResultObj());
                        }else {
                            mView.showError(responseDTO.getOpResultDes());
                        }

                    }


                });
    }
}
