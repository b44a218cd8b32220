package com.elralia.anpei.presenter;

public interface IPwdRegPresenter {
    /**
     * userRegister takes a code, but forgetPwd has no code parameter.
     */
    void userRegister(String user_name, String p_number, String password, String code);
    void forgetPwd(String user_name, String p_number, String password);
}
