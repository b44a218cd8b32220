/*
 * Receives the purchased courses as an HttpResult, with calls that show and hide progress.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface IBuyedCourseView
{
  public abstract  void setBuyedCourse(HttpResult paramHttpResult);

  public abstract  void showProgress();

  public abstract  void hideProgress();
}
