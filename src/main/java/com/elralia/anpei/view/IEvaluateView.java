/*
 * Receives course evaluations, the reply to a sent evaluation and whether the user has commented,
 * each as HttpResult, with calls to show and hide progress.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface IEvaluateView
{
  public abstract  void setEvaluate(HttpResult paramHttpResult);

  public abstract  void sendEvaluateBack(HttpResult paramHttpResult);

  public abstract void setIsCommentBack(HttpResult paramHttpResult);

  public abstract void showProgress();

  public abstract void hideProgress();
}
