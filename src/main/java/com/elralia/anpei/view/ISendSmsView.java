/*
 * Receives the result code of sending an SMS, and the outcome of checking a verify code together
 * with the phone, code and state.
 */
package com.elralia.anpei.view;

public abstract interface ISendSmsView
{
  public abstract void setSendSmsBack(Integer resultCode, String phone);

  public abstract void checkVerifyCodeBack(int code,String responseCode, String phone, String verifyCode, int state);
}
