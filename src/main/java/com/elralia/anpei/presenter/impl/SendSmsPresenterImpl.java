/*
 * Sends SMS codes and checks entered codes for an ISendSmsView by posting string maps through
 * CompanyModelImpl and subscribing with RxManager. Unlike the exam and login presenters it does
 * not branch on opResult. Every reply's code and description go straight to the view, which
 * decides between success and failure. Errors from the Observable are only printed, and the view
 * receives no callback for them.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICompanyModel;
import com.elralia.anpei.model.impl.CompanyModelImpl;
import com.elralia.anpei.presenter.ISendSmsPresenter;
import com.elralia.anpei.view.ISendSmsView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class SendSmsPresenterImpl implements ISendSmsPresenter, ICompanyModel.ICompanyListener {

    private ISendSmsView mSendSmsView;
    private ICompanyModel mCompanyModel;

    public SendSmsPresenterImpl(ISendSmsView view) {
        this.mSendSmsView = view;
        // The model gets this presenter as its ICompanyListener, but both requests here read their
        // replies from the returned Observables.
        mCompanyModel = new CompanyModelImpl(this);
    }

    @Override
    public void sendSms(String phoneNumber, int reqType) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        // String concatenation turns the int into text, so reqType 2 becomes "2"; an int cannot be
        // null, so this field is always present.
        map.put("reqType", "" + reqType);
        Observable<ResponseDTO<String>> observable = mCompanyModel.sendMsg(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseDTO<String> responseDTO) {
                        mSendSmsView.setSendSmsBack(responseDTO.getOpResult(), responseDTO.getOpResultDes());
                    }


                });
    }

    @Override
    public void checkVerifyCode(final String phoneNumber, final String verifyCode, final int reqType) {
        // The parameters are final so the subscriber can echo phoneNumber, verifyCode and reqType
        // back to checkVerifyCodeBack along with the server's code and description. The view then
        // has all it needs to continue without storing these values itself.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("verifyCode", verifyCode);
        map.put("reqType", "" + reqType);
        Observable<ResponseDTO<String>> observable = mCompanyModel.checkVerifyCode(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseDTO<String> responseDTO) {
                        mSendSmsView.checkVerifyCodeBack(responseDTO.getOpResult(), responseDTO.getOpResultDes(), phoneNumber, verifyCode, reqType);
                    }


                });
    }


    @Override
    public void onSuccess(Map<String, String> resultMap, int way) {
    }

    @Override
    public void onSuccess(HttpResult result, int way) {

    }

    @Override
    public void onFailure() {

    }
}
