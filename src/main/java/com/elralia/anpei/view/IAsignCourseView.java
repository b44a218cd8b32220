/*
 * Receives an existing-user lookup and the reply to a course assignment, both as HttpResult, with
 * calls that show and hide progress.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface IAsignCourseView
{
  public abstract void setExistUser(HttpResult paramHttpResult);

  public abstract void setAsignBack(HttpResult paramHttpResult);

  public abstract void showProgress();

  public abstract void hideProgress();
}
