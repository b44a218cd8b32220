/*
 * Receives catalog and video situation data. Each setter has an HttpResult overload and a
 * ResponseDTO overload, so an implementer must handle both response wrappers.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;

/**
 * 目录
 */
public interface ICataLogView {
  /*获取目录*/
  public abstract void setCataLogs(HttpResult paramHttpResult);

  public abstract void setCataLogs(ResponseDTO responseDTO);

  public abstract void setVideoSituation(HttpResult paramHttpResult);

  public abstract void setVideoSituation(ResponseDTO responseDTO);
}
