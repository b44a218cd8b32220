/*
 * Receives a ResponseDTO from which an ID number is shown.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.ResponseDTO;

public abstract interface ICheckView
{
  public abstract void showIdNumber(ResponseDTO responseDTO);
}
