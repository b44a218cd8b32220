/*
 * Hands a raw OkHttp ResponseBody to the implementer to write.
 */
package com.elralia.anpei.view;

import okhttp3.ResponseBody;

/**
 * weext预加载接口
 */
public abstract interface WeexPrestrainView {
  public abstract void write(ResponseBody paramResponseBody);
}
