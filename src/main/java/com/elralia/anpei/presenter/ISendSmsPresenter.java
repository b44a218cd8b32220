package com.elralia.anpei.presenter;

/**
 * 发送短信
 */
public interface ISendSmsPresenter {
    /**
     * Same signatures as the SMS methods in IUserPresenter, with a primitive userId.
     */
    void sendSms(String phone, int userId);
    void checkVerifyCode(String phone, String code, int userId);
}
