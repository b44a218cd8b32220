/*
 * Receives the HttpResult reply after a password change.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface IModifyPwdView
{
  public abstract void setModifyPwdBack(HttpResult paramHttpResult);
}
