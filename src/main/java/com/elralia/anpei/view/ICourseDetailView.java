/*
 * Receives course detail and the HttpResult replies for joining a course, checking whether it was
 * joined, setCountPassBack and watching video. Calls to show and hide progress come with them.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface ICourseDetailView
{
  public abstract void setCourseDetail(HttpResult paramHttpResult);

  public abstract void setJoinCourse(HttpResult paramHttpResult);

  public abstract void setJudgeJoin(HttpResult paramHttpResult);

  public abstract void setCountPassBack(HttpResult paramHttpResult);

  public abstract void setWatchVideoBack(HttpResult paramHttpResult);

  public abstract void showProgress();

  public abstract void hideProgress();
}
