/*
 * Receives the HttpResult reply after exercises are submitted.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface IExerciseSubmitView
{
  public abstract void setSubmitBack(HttpResult paramHttpResult);
}
