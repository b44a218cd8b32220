/*
 * Sends a string over the bridge, optionally with a CallBackFunction that receives the reply.
 */
package com.elralia.anpei.utils.jsbridge;

public interface WebViewJavascriptBridge {
	
	public void send(String data);
	public void send(String data, CallBackFunction responseCallback);
	
}
