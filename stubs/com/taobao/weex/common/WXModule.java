/*
 * Stand-in for the Weex SDK's WXModule: base of the native modules that JS calls. The engine
 * (or a test acting as it) sets mWXSDKInstance before calling a @JSMethod.
 */
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {

    public WXSDKInstance mWXSDKInstance;
}
