/*
 * Stand-in for the Weex SDK's WXImageStrategy (parameter type of the image adapter only).
 */
package com.taobao.weex.common;

public class WXImageStrategy {
}
