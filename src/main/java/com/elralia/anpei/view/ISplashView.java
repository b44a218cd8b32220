/*
 * Receives the startup outcome: a loaded UserInfo, a UserInfo passed to completeInfoMation, or a
 * failure message.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.UserInfo;

public abstract interface ISplashView
{
  public abstract void loadSuccessful(UserInfo userInfo);

  public abstract void completeInfoMation(UserInfo userInfo);

  public abstract void onFailed(String codeMessage);
}
