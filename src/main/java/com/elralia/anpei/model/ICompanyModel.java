/*
 * Declares company-user account calls, registration, sending and checking a verification code and
 * resetting a password, each taking its request parameters as a string map and returning an Rx
 * Observable of ResponseDTO<String>.
 */
package com.elralia.anpei.model;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;

import java.util.Map;

import rx.Observable;

/**
 * 企业用户相关接口
 */

public interface ICompanyModel {

    //企业用户注册
    Observable<ResponseDTO<String>> userRegister(Map<String, String> options);

    //获取验证码
    Observable<ResponseDTO<String>> sendMsg(Map<String, String> options);

    //验证验证码
    Observable<ResponseDTO<String>> checkVerifyCode(Map<String, String> options);

    //重置密码
    Observable<ResponseDTO<String>> forgetPwd(Map<String, String> options);

    // 得到营业执照图片路径
    void getYYZHIZhao(String imgStr);

    /**
     * Success arrives either as an HttpResult or as a string map, each with a requestCode naming
     * the finished request; failure carries no detail.
     */
    public interface ICompanyListener {
        void onSuccess(HttpResult result, int requestCode);

        void onSuccess(Map<String, String> map, int requestCode);

        void onFailure();
    }
}
