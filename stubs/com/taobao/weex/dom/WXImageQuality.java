/*
 * Stand-in for the Weex SDK's WXImageQuality (parameter type of the image adapter only).
 */
package com.taobao.weex.dom;

public enum WXImageQuality {
    NORMAL
}
