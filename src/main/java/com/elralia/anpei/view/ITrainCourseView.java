/*
 * Receives training course data as an HttpResult, with calls to show and hide progress.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface ITrainCourseView
{
  public abstract void setTrainCourse(HttpResult paramHttpResult);

  public abstract void showProgress();

  public abstract void hideProgress();
}
