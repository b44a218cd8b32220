/*
 * The callback methods subscribe on the io scheduler and deliver on the Android main thread. Their
 * subscriptions are not kept, so they cannot be cancelled here. getUserCell(Map) and login4App
 * instead build a service call and leave subscribing to the caller. Many callback calls share one
 * what value, so the listener must also rely on the screen's own knowledge of what it asked for.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.manager.UserManager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.ResultAjax;
import com.elralia.anpei.bean.UserCell;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.model.IUserModel;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户模块实现：旧接口的结果带着固定的 what 交给监听者；新接口返回 Observable。
 */
public class UserModelImpl implements IUserModel {

    /**
     * Given in the constructor; only the callback-style methods use it.
     */
    private IUserListener mListener;

    public UserModelImpl(IUserListener listener) {
        this.mListener = listener;
    }

    /**
     * Hands the HttpResult to onSuccess unchecked; errors are printed and sent to the no-argument
     * onFailure.
     */
    private <T> void http(Observable<HttpResult<T>> observable, final int what) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> mListener.onSuccess(result, what), e -> {
                    e.printStackTrace();
                    mListener.onFailure();
                });
    }

    /**
     * Takes Observable<? extends ResponseDTO> with the raw type, so DTOs of any payload type share
     * one path; the payload is not checked before onSuccess.
     */
    private void dto(Observable<? extends ResponseDTO> observable, final int what) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> mListener.onSuccess(dto, what), e -> {
                    e.printStackTrace();
                    mListener.onFailure();
                });
    }

    private static RxRetrofitMvpService service() {
        return Retrofit2Manager.getInstance().create(RxRetrofitMvpService.class);
    }

    @Override
    public void getUserCourse(int userId, int start, int length, String sessionId, String userDevice) {
        // what 0 is shared by course lists, profile update, password reset, header update, user
        // creation and company courses, so a listener cannot separate them by what.
        http(UserManager.getUserCourse(userId, start, length, sessionId, userDevice), 0);
    }

    @Override
    public void updateUserInfo(int userId, String userName, String userSex, String userHeadImage, String sessionId, String userDevice) {
        http(UserManager.updateUserInfo(userId, userName, userSex, userHeadImage, sessionId, userDevice), 0);
    }

    @Override
    public void getCompanyUser(int companyId, String sessionId, String userDevice) {
        // what 1 is shared with loginCheck4App, check and examinees.
        http(UserManager.getCompanyUser(companyId, sessionId, userDevice), 1);
    }

    @Override
    public void resetPwd(int userId, String oldPassword, String newPassword, String sessionId, String userDevice) {
        http(UserManager.resetPwd(userId, oldPassword, newPassword, sessionId, userDevice), 0);
    }

    @Override
    public void updateHeader(String userHeader, String userDevice, String sessionId, String version) {
        // updateHeader calls UserManager.header, which replies with a ResponseDTO, hence dto.
        dto(UserManager.header(userHeader, userDevice, sessionId, version), 0);
    }

    @Override
    public void setDeviceId(int type, String deviceId, int userId, String sessionId, String userDevice) {
        // The only call tagged what 3.
        http(UserManager.setDeviceId(type, deviceId, userId, sessionId, userDevice), 3);
    }

    @Override
    public void loginCheck4App(String phone, String password) {
        http(UserManager.loginCheck4App(phone, password), 1);
    }

    /**
     * This overload returns an Observable and never touches the listener; the int overload below
     * reports with what 2.
     */
    @Override
    public Observable<ResultAjax<List<UserCell>>> getUserCell(Map<String, String> options) {
        return Retrofit2Manager.toObservable(service().getUserCell(options));
    }

    @Override
    public void getUserCell(int userType, String sessionId, String userDevice) {
        http(UserManager.getUserCell(userType, sessionId, userDevice), 2);
    }

    @Override
    public Observable<ResponseDTO<UserInfo>> login4App(Map<String, String> options) {
        // Same service call as LoginModel.login4App.
        return Retrofit2Manager.toObservable(service().login4App(options));
    }

    @Override
    public void createUser(String userPhone, String userName, int companyId, String sessionId, String userDevice) {
        http(UserManager.createUser(userPhone, userName, companyId, sessionId, userDevice), 0);
    }

    @Override
    public void getStudyCourse(int userId, int start, int length, String sessionId, String userDevice) {
        http(UserManager.getStudyCourse(userId, start, length, sessionId, userDevice), 0);
    }

    @Override
    public void getFinishCourse(int userId, int start, int length, String sessionId, String userDevice) {
        http(UserManager.getFinishCourse(userId, start, length, sessionId, userDevice), 0);
    }

    @Override
    public void check(Integer userId, Integer checkType, String userDevice, String sessionId) {
        dto(UserManager.check(userId, checkType, userDevice, sessionId), 1);
    }

    @Override
    public void getCompanyCourse(int companyId, int start, int length, String sessionId, String userDevice) {
        http(UserManager.getCompanyCourse(companyId, start, length, sessionId, userDevice), 0);
    }

    @Override
    public void asignCourse(String userJson, int companyId, int courseId, String sessionId, String userDevice) {
        // Shares what 2 with getUserCell(int).
        http(UserManager.asignCourse(userJson, companyId, courseId, sessionId, userDevice), 2);
    }

    @Override
    public void examinees(Number examId, String examineesPhoto, String userDevice, String sessionId, String version) {
        // examId is a Number, so any numeric type is accepted; it is passed on to UserManager
        // unchanged.
        dto(UserManager.examinees(examId, examineesPhoto, userDevice, sessionId, version), 1);
    }

    @Override
    public void idnumber(Integer userId, String idNumber, String userDevice, String sessionId) {
        // The only call tagged what 4.
        dto(UserManager.idnumber(userId, idNumber, userDevice, sessionId), 4);
    }
}
