/*
 * Wraps one nullable Boolean login flag, given at construction and replaceable through setLogin;
 * getLogin returns it boxed, possibly null.
 */
package com.elralia.anpei.bean.rxListenerClass;

/**
 * 首页登录接口
 */

public class LoginStatusBean {
    /**
     * 是否登录状态
     */
    private Boolean isLogin;

    public Boolean getLogin() {
        return isLogin;
    }

    public void setLogin(Boolean login) {
        isLogin = login;
    }

    public LoginStatusBean(Boolean isLogin) {
        this.isLogin = isLogin;
    }
}
