/*
 * Declares seven void user calls covering login, device id, SMS codes and checks, and none returns
 * a value.
 */
package com.elralia.anpei.presenter;

public interface IUserPresenter {
    /**
     * Unlike ISplashPresenter.login4App, this takes no device id.
     */
    void login4App(String mobile, String password, int versionCode);
    void getUserCell(int userType, String sessionId, String userDevice);

    void setDeviceId(int type, String deviceId, int userId, String sessionId, String userDevice);

    void sendSms(String phone, int type);

    void checkVerifyCode(String phone, String verifyCode, int mode);

    void check( Integer userId, Integer checkType,String userDevice, String sessionId);

    /**
     * Takes only credentials, without login4App's version code.
     */
    void loginCheck4App( String mobile,String password);
}
