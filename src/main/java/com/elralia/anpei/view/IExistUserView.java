/*
 * Receives an existing-user lookup as an HttpResult, with calls to show and hide progress.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface IExistUserView
{
  public abstract void setExistUser(HttpResult paramHttpResult);

  public abstract void showProgress();

  public abstract void hideProgress();
}
