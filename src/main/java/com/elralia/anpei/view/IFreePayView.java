/*
 * Receives the setFreePayRCV HttpResult, with calls to show and hide progress.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface IFreePayView
{
  public abstract void setFreePayRCV(HttpResult paramHttpResult);

  public  abstract void showProgress();

  public abstract  void hideProgress();
}
