/*
 * Stand-in for the Weex SDK's JSCallback: the answer a module hands back to JS.
 */
package com.taobao.weex.bridge;

public interface JSCallback {

    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
