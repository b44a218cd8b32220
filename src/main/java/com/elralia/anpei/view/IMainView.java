/*
 * Receives an HttpResult through setLogBack.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public abstract interface IMainView
{
  public abstract void setLogBack(HttpResult paramHttpResult);
}
