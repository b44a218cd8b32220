/*
 * Receives the watch-video reply as an HttpResult.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.HttpResult;

/**
 * 看视频接口
 */
public interface IWatchVideoView {
  public abstract void setWatchVideoBack(HttpResult paramHttpResult);
}
