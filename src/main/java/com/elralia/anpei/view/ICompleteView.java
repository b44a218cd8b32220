package com.elralia.anpei.view;

public abstract interface ICompleteView
{
  /**
   * Nine positional arguments with repeated types, so a caller swapping two Integers or two
   * Strings still compiles.
   */
  public abstract void completeInfoSuccess(Integer paramInteger1, String paramString1, Integer paramInteger2, String paramString2, String paramString3, String paramString4, String paramString5, Integer paramInteger3, Integer paramInteger4);
  
  public abstract void completeInfoFailed(String paramString);
}
