package com.elralia.anpei.presenter;

public interface IUserPresenter {
    /**
     * Unlike ISplashPresenter.login4App, this login4App takes no deviceId. setDeviceId takes one
     * separately.
     */
    void login4App(String mobile, String password, int maxAge);
    void getUserCell(int status, String cmp_id, String cmp_name);

    void setDeviceId(int userId, String deviceId, int status, String cmp_id, String cmp_name);

    void sendSms(String phone, int userId);

    void checkVerifyCode(String phone, String code, int userId);

    void check( Integer userId, Integer examId,String userName, String phone);

    void loginCheck4App( String mobile,String code);
}
