/*
 * Receives a ResponseDTO to show as a message, along with an int flag.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.ResponseDTO;

public abstract interface IExamineesView
{
  public abstract void showMsg(ResponseDTO paramResponseDTO, int flag);
}
