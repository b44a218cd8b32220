/*
 * Single-method callback that receives a string reply, used by BridgeHandler and
 * WebViewJavascriptBridge.
 */
package com.elralia.anpei.utils.jsbridge;

public interface CallBackFunction {
	public void onCallBack(String data);
}
