/*
 * Receives the outcome of completing user info: the full user and company profile fields on
 * success, or a message on failure.
 */
package com.elralia.anpei.view;

public abstract interface ICompleteView
{
  public abstract void completeInfoSuccess(Integer userId, String companyName, Integer companyId, String idCardUrl, String userName, String idCardNumber, String userHeadImage, Integer userType, Integer trainType);
  
  public abstract void completeInfoFailed(String message);
}
