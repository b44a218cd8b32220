/*
 * Performs an app login for the splash screen through LoginModel and decides which screen comes
 * next. The request sends loginType "0" and isPreLogin "1", plus the device name and system
 * version from DeviceUtils. A successful reply gets defaults for a missing userType or trainType.
 * It then goes to completeInfoMation when companyId is missing and to loadSuccessful otherwise. A
 * non-zero opResult or an Observable error goes to onFailed.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.model.impl.LoginModel;
import com.elralia.anpei.presenter.ISplashPresenter;
import com.elralia.anpei.utils.DeviceUtils;
import com.elralia.anpei.view.ISplashView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class SplashPresenterImpl implements ISplashPresenter {
    private ISplashView mSplashView;
    private LoginModel mLoginModel;

    public SplashPresenterImpl(ISplashView view) {
        this.mSplashView = view;
        mLoginModel = new LoginModel();
    }

    @Override
    public void login4App(String loginName, String loginPwd, int appVersion, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("loginPwd", loginPwd);
        map.put("deviceName", DeviceUtils.getDeviceName());
        map.put("token", token);
        // appVersion is an int, so it is always sent as digits; for example, 105 becomes "105".
        map.put("appVersion", appVersion + "");
        map.put("systemVersion", DeviceUtils.getSystemVersion());
        map.put("loginType", "0");
        map.put("isPreLogin", "1");
        Observable<ResponseDTO<UserInfo>> observable = mLoginModel.login4App(map);
        RxManager.getInstance().
                doSubscribe(observable, new Subscriber<ResponseDTO<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mSplashView.onFailed("网络错误");
                    }

                    @Override
                    public void onNext(ResponseDTO<UserInfo> userInfoResponseDTO) {
                        if (userInfoResponseDTO.getOpResult() == 0) {
                            UserInfo userInfo = userInfoResponseDTO.getOpResultObj();
                            // The defaults are filled before the companyId check, so both branches
                            // hand the view a UserInfo with userType and trainType set. For
                            // example, userType null, trainType 1 and companyId null give userType
                            // 2, trainType 1 and a call to completeInfoMation.
                            if (userInfo.getUserType() == null) {
                                userInfo.setUserType(2);
                            }
                            if (userInfo.getTrainType() == null) {
                                userInfo.setTrainType(3);
                            }
                            if (userInfo.getCompanyId() == null) {
                                mSplashView.completeInfoMation(userInfo);
                                System.out.println("here");
                            } else
                                mSplashView.loadSuccessful(userInfo);
                        } else {
                            mSplashView.onFailed(userInfoResponseDTO.getOpResultDes());
                        }

                    }

                });
    }


}
