/*
 * Decides at launch whether to log in automatically, then always opens MainActivity and finishes.
 * With a stored username and password it calls login4App through ISplashPresenter and waits for
 * one of three callbacks. A failure or an incomplete profile clears the saved user and continues
 * logged out, while a success stores the user and marks the application logged in.
 */
package com.elralia.anpei.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.presenter.ISplashPresenter;
import com.elralia.anpei.presenter.impl.SplashPresenterImpl;
import com.elralia.anpei.utils.DeviceUtils;
import com.elralia.anpei.utils.PrefUtils;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.ISplashView;

public class SplashActivity extends Activity implements ISplashView {

    private ISplashPresenter mSplashPresenter;

    private UserUtil mUserUtil;

    private MyApplication mApplication;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mSplashPresenter = new SplashPresenterImpl(this);
        mUserUtil = new UserUtil(this);
        // The null defaults mean a missing key counts as no saved credentials.
        String username = PrefUtils.getString(this, "username", null);
        String password = PrefUtils.getString(this, "password", null);
        mApplication = (MyApplication) getApplication();

        if (username == null || password == null) {
            //手机号密码为空--》清除痕迹
            mUserUtil.clearUser();
            MyApplication.setIsLogined(false);
            mApplication.setUserInfo(null);
            //跳转到主页面
            startMainActivity();
        } else {
            //登录
            mSplashPresenter.login4App(username, password, DeviceUtils.getAppVersionCode(SplashActivity.this),PrefUtils.getString(this, "deviceId",null));
        }
    }

    @Override
    public void onFailed(String msg) {
        mUserUtil.clearUser();
        MyApplication.setIsLogined(false);
        mApplication.setUserInfo(null);
        startMainActivity();
    }

    @Override
    public void loadSuccessful(UserInfo mUserInfo) {
        // Cleared first, so the flag becomes true only once every value below has been stored.
        MyApplication.setIsLogined(false);
        // Copies selected UserInfo fields into a User that UserUtil saves; the full UserInfo goes
        // to the application.
        User user = new User();
        user.setUserId(mUserInfo.getUserId());
        user.setUserName(mUserInfo.getUserName());
        user.setUserPhone(mUserInfo.getUserPhone());
        user.setUserHeadImage(mUserInfo.getUserHeadImage());
        user.setIsType(mUserInfo.getIsType());
        user.setTrainType(mUserInfo.getTrainType());
        user.setCompanyId(mUserInfo.getCompanyId());
        user.setCompanyName(mUserInfo.getCompanyName());
        user.setUserSex(mUserInfo.getUserSex());
        user.setUserAge(mUserInfo.getUserAge());
        user.setUserToken(mUserInfo.getUserToken());

        mUserUtil.setUser(user);
        mApplication.setUserInfo(mUserInfo);

        // Reads only the first smallVideoData entry, so at least one entry must be present.
        mApplication.setEndImageUrl(mUserInfo.getSmallVideoData().get(0).getFootVideosUrl());
        mApplication.setVideoStartUrl(mUserInfo.getSmallVideoData().get(0).getHeadVideosUrl());
        mApplication.setRecordUploadSpace(mUserInfo.getSmallVideoData().get(0).getRecordUploadSpace());//时间间隔

        //已经登录了
        MyApplication.setIsLogined(true);
        //已经登录--》跳转到主界面
        startMainActivity();
    }

    @Override
    public void completeInfoMation(UserInfo mUserInfo) {
        //需要完善信息
        mUserUtil.clearUser();
        MyApplication.setIsLogined(false);
        mApplication.setUserInfo(null);
        //去首页
        startMainActivity();
    }

    private void startMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
