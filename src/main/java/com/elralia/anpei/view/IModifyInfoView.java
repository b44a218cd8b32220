/*
 * Receives the HttpResult reply after the user's name is changed.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

/**
 * 修改个人信息接口
 *
 */
public abstract interface IModifyInfoView {
    public abstract void setModifyNameBack(HttpResult paramHttpResult);
}
