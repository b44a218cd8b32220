/*
 * Receives the user's exercise data as an HttpResult.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface IExerciseResultView
{
  public abstract void setUserExercise(HttpResult paramHttpResult);
}
