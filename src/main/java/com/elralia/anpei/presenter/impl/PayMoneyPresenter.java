/*
 * Sends two server requests for the pay screen and reports each outcome to the IPayView given at
 * construction. Each method packs its arguments into a string map, builds the call on one shared
 * RxRetrofitMvpService and subscribes through RxManager. A reply with opResult 0 counts as
 * success. Any other reply passes the server's description to the view, and an error from the
 * observable shows a fixed network-error message.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.presenter.IPayMoneyPresenter;
import com.elralia.anpei.view.IPayView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 支付成功通知与免费课程加入
 */
public class PayMoneyPresenter implements IPayMoneyPresenter {

    private IPayView mPayView;
    private RxRetrofitMvpService mService;

    public PayMoneyPresenter(IPayView payView) {
        this.mPayView = payView;
        // The service is created once per presenter and reused by both requests.
        mService = Retrofit2Manager.getInstance().create(RxRetrofitMvpService.class);
    }

    /**
     * 支付宝支付成功后通知服务器
     */
    @Override
    public void payCourseSuccess(Integer orderId, String userDevice, String sessionId) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null orderId into the text "null" rather than throwing, so the
        // request is still built and sent.
        map.put("orderId", String.valueOf(orderId));
        map.put("userDevice", userDevice);
        map.put("sessionId", sessionId);
        RxManager.getInstance().doSubscribe(Retrofit2Manager.toObservable(mService.payCourseSuccess(map)),
                new Subscriber<ResponseDTO<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error itself is only printed; the view always gets the same fixed
                        // network-error text, whatever the cause.
                        mPayView.payCourseFailed("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<String> dto) {
                        // Only opResult 0 is success; any other code, such as 1, forwards the
                        // server's opResultDes text to the view as the failure reason.
                        if (dto.getOpResult() == 0) {
                            mPayView.payCourseSuccess();
                        } else {
                            mPayView.payCourseFailed(dto.getOpResultDes());
                        }
                    }
                });
    }

    /**
     * 加入免费课程
     */
    @Override
    public void joinFreeCourse(Integer userId, Integer courseId, String sessionId, String userDevice) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("courseId", String.valueOf(courseId));
        map.put("sessionId", sessionId);
        map.put("userDevice", userDevice);
        // Reply handling is the same as in payCourseSuccess, but the outcome is reported through
        // the joinFree callbacks.
        RxManager.getInstance().doSubscribe(Retrofit2Manager.toObservable(mService.joinFreeCourse(map)),
                new Subscriber<ResponseDTO<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mPayView.joinFreeFailed("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<String> dto) {
                        if (dto.getOpResult() == 0) {
                            mPayView.joinFreeSuccess();
                        } else {
                            mPayView.joinFreeFailed(dto.getOpResultDes());
                        }
                    }
                });
    }
}
