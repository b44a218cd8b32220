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

    private IUserListener mListener;

    public UserModelImpl(IUserListener listener) {
        this.mListener = listener;
    }

    private <T> void http(Observable<HttpResult<T>> observable, final int what) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> mListener.onSuccess(result, what), e -> {
                    e.printStackTrace();
                    mListener.onFailure();
                });
    }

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
    public void getUserCourse(int page, int size, int type, String name, String userId) {
        http(UserManager.getUserCourse(page, size, type, name, userId), 0);
    }

    @Override
    public void updateUserInfo(int id, String trueName, String phone, String email, String address, String mobile) {
        http(UserManager.updateUserInfo(id, trueName, phone, email, address, mobile), 0);
    }

    @Override
    public void getCompanyUser(int id, String nType, String name) {
        http(UserManager.getCompanyUser(id, nType, name), 1);
    }

    @Override
    public void resetPwd(int id, String oldPassword, String newPassword, String nType, String name) {
        http(UserManager.resetPwd(id, oldPassword, newPassword, nType, name), 0);
    }

    @Override
    public void updateHeader(String nickname, String headimgurl, String token, String code) {
        dto(UserManager.header(nickname, headimgurl, token, code), 0);
    }

    @Override
    public void setDeviceId(int userId, String deviceId, int companyId, String nickname, String headimgurl) {
        http(UserManager.setDeviceId(userId, deviceId, companyId, nickname, headimgurl), 3);
    }

    @Override
    public void loginCheck4App(String phone, String password) {
        http(UserManager.loginCheck4App(phone, password), 1);
    }

    @Override
    public Observable<ResultAjax<List<UserCell>>> getUserCell(Map<String, String> options) {
        return Retrofit2Manager.toObservable(service().getUserCell(options));
    }

    @Override
    public void getUserCell(int companyId, String nType, String name) {
        http(UserManager.getUserCell(companyId, nType, name), 2);
    }

    @Override
    public Observable<ResponseDTO<UserInfo>> login4App(Map<String, String> options) {
        return Retrofit2Manager.toObservable(service().login4App(options));
    }

    @Override
    public void createUser(String uniqueid, String openid, int companyId, String idCard, String name) {
        http(UserManager.createUser(uniqueid, openid, companyId, idCard, name), 0);
    }

    @Override
    public void getStudyCourse(int page, int size, int type, String name, String userId) {
        http(UserManager.getStudyCourse(page, size, type, name, userId), 0);
    }

    @Override
    public void getFinishCourse(int page, int size, int type, String name, String userId) {
        http(UserManager.getFinishCourse(page, size, type, name, userId), 0);
    }

    @Override
    public void check(Integer seekTime, Integer userId, String userName, String mobile) {
        dto(UserManager.check(seekTime, userId, userName, mobile), 1);
    }

    @Override
    public void getCompanyCourse(int page, int size, int type, String name, String phone) {
        http(UserManager.getCompanyCourse(page, size, type, name, phone), 0);
    }

    @Override
    public void asignCourse(String cardId, int id, int courseId, String nType, String name) {
        http(UserManager.asignCourse(cardId, id, courseId, nType, name), 2);
    }

    @Override
    public void examinees(Number companyId, String name, String phone, String idCard, String mobile) {
        dto(UserManager.examinees(companyId, name, phone, idCard, mobile), 1);
    }

    @Override
    public void idnumber(Integer companyId, String folder, String tempCaptchaToken, String mobile) {
        dto(UserManager.idnumber(companyId, folder, tempCaptchaToken, mobile), 4);
    }
}
