/*
 * Carries no state; setLoginOutFN returns the same instance unchanged.
 */
package com.elralia.anpei.bean.rxListenerClass;

/**
 * 退出登录事件
 */

public class LoginOutFN {
    public LoginOutFN setLoginOutFN() {
        return this;
    }
}
