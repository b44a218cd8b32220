/*
 * Receives watch-video and video situation replies, each with an HttpResult overload and a
 * ResponseDTO overload so both wrappers are handled, plus a failure message.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;

public abstract interface IVideoView
{
  public abstract void setWatchVideoBack(HttpResult paramHttpResult);

  public abstract void setWatchVideoBack(ResponseDTO responseDTO);

  public abstract void setVideoSituation(HttpResult paramHttpResult);

  public abstract void setVideoSituation(ResponseDTO responseDTO);

  public abstract void onFailure(String message);
}
