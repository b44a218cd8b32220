/*
 * Receives app payment info as ResponseDTO<PayInfo>. It also receives success or error-code
 * outcomes for joining a free course and for paying for one.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.PayInfo;
import com.elralia.anpei.bean.ResponseDTO;

public abstract interface IPayView
{
  public abstract void setPayApp(ResponseDTO<PayInfo> httpResult);

  public abstract void joinFreeSuccess();

  public abstract void joinFreeFailed(String errorCode);

  public abstract void payCourseSuccess();

  public abstract void payCourseFailed(String errorCode);
}
