package com.elralia.anpei.presenter;

/**
 * 发送短信
 */
public interface ISendSmsPresenter {
    /**
     * Same signatures as the SMS methods in IUserPresenter, with a primitive reqType.
     */
    void sendSms(String phoneNumber, int reqType);
    void checkVerifyCode(String phoneNumber, String verifyCode, int reqType);
}
