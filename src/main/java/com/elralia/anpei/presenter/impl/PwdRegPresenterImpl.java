/*
 * Handles registration and password reset for a view. userRegister and forgetPwd each build a
 * string map of form fields, ask CompanyModelImpl for an observable, and subscribe to it through
 * the RxManager singleton. Their Subscribers report back to the view, and an error in either goes
 * to the view's error method. Separately, the company model's listener callbacks pass replies
 * tagged 1 or 2 to the registration-state or forget-password handler and hide progress.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICompanyModel;
import com.elralia.anpei.model.impl.CompanyModelImpl;
import com.elralia.anpei.presenter.IPwdRegPresenter;
import com.elralia.anpei.view.IPwdRegView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class PwdRegPresenterImpl implements IPwdRegPresenter, ICompanyModel.ICompanyListener {

    private IPwdRegView mPwdRegView;
    private ICompanyModel mCompanyModel;

    public PwdRegPresenterImpl(IPwdRegView pwdRegView) {
        this.mPwdRegView = pwdRegView;
        this.mCompanyModel = new CompanyModelImpl(this);
    }

    @Override
    public void onSuccess(HttpResult httpResult, int what) {
        if (mPwdRegView != null) {
            // Tag 1 is a registration-state reply and tag 2 a password-reset reply; other tags and
            // a null view are ignored.
            if (what == 1) {
                mPwdRegView.setIsRegState(httpResult);
                mPwdRegView.hideProgress();
            } else if (what == 2) {
                mPwdRegView.setForgetBack(httpResult);
                mPwdRegView.hideProgress();
            }
        }

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(Map<String, String> map, int what) {

    }

    @Override
    public void userRegister(String mobileNumber, String userLoginpass, String verifyCode, String referralCode) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", mobileNumber);
        map.put("password", userLoginpass);
        map.put("verifyCode", verifyCode);
        // inviteCode is added only when a referral code is given, so a null code leaves the field
        // out of the request entirely.
        if (referralCode != null) {
            map.put("inviteCode", referralCode);
        }


        Subscriber<ResponseDTO<String>> cb = new Subscriber<ResponseDTO<String>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mPwdRegView.error();
            }

            @Override
            public void onNext(ResponseDTO<String> stringResponseDTO) {
                // Registration passes the raw result code and description to the view, leaving the
                // view to decide success; forgetPwd instead interprets the code here.
                mPwdRegView.userRegister(stringResponseDTO.getOpResult(), stringResponseDTO.getOpResultDes());

            }
        };


        RxManager.getInstance().doSubscribe(mCompanyModel.userRegister(map), cb);
    }

    @Override
    public void forgetPwd(String mobileNumber, String userLoginpass, String verifyCode) {
        Map<String, String> map = new HashMap<>();
        // The reset request uses its own field names, userPhone and newPass, rather than
        // registration's phoneNumber and password.
        map.put("userPhone", mobileNumber);
        map.put("newPass", userLoginpass);
        map.put("verifyCode", verifyCode);

        RxManager.getInstance().doSubscribe(mCompanyModel.forgetPwd(map), new Subscriber<ResponseDTO<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mPwdRegView.error();
            }

            @Override
            public void onNext(ResponseDTO<String> stringResponseDTO) {
                // opResult 0 produces a fixed success message, and any other code passes the
                // server's description. Both go to forgetPwdSuccess, so the view receives a
                // message in either case.
                if (stringResponseDTO.getOpResult() == 0) {
                    mPwdRegView.forgetPwdSuccess("修改成功");
                } else {
                    mPwdRegView.forgetPwdSuccess(stringResponseDTO.getOpResultDes());
                }
            }
        });
    }
}
