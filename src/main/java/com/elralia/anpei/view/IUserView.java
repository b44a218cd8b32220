/*
 * Receives the outcomes of login and account calls: login success, a UserInfo needing completion,
 * or a failure message. It also receives user info, cell, device ID and verify-code replies, an ID
 * card check result, and progress and no-network signals.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.CheckBean;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.UserInfo;

public abstract interface IUserView
{
  public  abstract  void  showProgress();

  public  abstract  void  hideProgress();

  public  abstract  void  showNoNetWork();
  public  abstract  void  showCheck(ResponseDTO<CheckBean> idcard);

  public abstract void loginSuccess(UserInfo userInfo);

  public abstract void onFailed(String codeMessage);

  public abstract void compelteInformation(UserInfo userInfo);

  public abstract void setUserInfo(HttpResult paramHttpResult);

  public abstract void setUserCell(HttpResult paramHttpResult);

  public abstract void setDeviceIdBack(HttpResult paramHttpResult);

  public abstract void checkVerifyCodeBack(Integer resultCode,String codeMessage);

}
