/*
 * Takes a string payload and may answer through the supplied CallBackFunction.
 */
package com.elralia.anpei.utils.jsbridge;

public interface BridgeHandler {
	
	void handler(String data, CallBackFunction function);

}
