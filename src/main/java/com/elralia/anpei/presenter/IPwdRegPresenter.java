package com.elralia.anpei.presenter;

public interface IPwdRegPresenter {
    /**
     * userRegister takes a referral code, but forgetPwd has none.
     */
    void userRegister(String mobileNumber, String userLoginpass, String verifyCode, String referralCode);
    void forgetPwd(String mobileNumber, String userLoginpass, String verifyCode);
}
