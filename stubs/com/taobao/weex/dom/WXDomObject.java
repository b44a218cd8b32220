/*
 * Stand-in for the Weex SDK's WXDomObject (a component's DOM node; constructor parameter only).
 */
package com.taobao.weex.dom;

public class WXDomObject {
}
