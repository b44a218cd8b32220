/*
 * Receives the HttpResult returned after a user is created.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

public  abstract  interface ICreateUserView
{
  public abstract  void setAfterCreate(HttpResult paramHttpResult);
}
