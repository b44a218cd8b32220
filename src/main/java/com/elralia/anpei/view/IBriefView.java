/*
 * Receives course detail data, wrapped in an HttpResult, for display.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public  abstract interface IBriefView
{
  public abstract void setCourseDetail(HttpResult paramHttpResult);
}
