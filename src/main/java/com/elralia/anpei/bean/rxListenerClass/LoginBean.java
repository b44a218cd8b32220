package com.elralia.anpei.bean.rxListenerClass;

/**
 * 登录页状态结果
 */

public class LoginBean {
}
