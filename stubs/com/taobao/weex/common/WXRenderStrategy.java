/*
 * Stand-in for the Weex SDK's WXRenderStrategy (the render mode handed to render calls).
 */
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC
}
