/*
 * Receives registration and forgotten-password outcomes: a code with a phone, a bare error, a
 * success message, and the registration state and forget replies as HttpResult. Calls to show and
 * hide progress come with them.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface IPwdRegView
{
  public abstract void
  userRegister(int code,String  phone);

  public abstract void
  error();

  public abstract void
  forgetPwdSuccess(String msg);

  public abstract void
  setIsRegState(HttpResult httpResult);

  public abstract void setForgetBack(HttpResult paramHttpResult);

  public abstract void showProgress();

  public abstract void hideProgress();
}
