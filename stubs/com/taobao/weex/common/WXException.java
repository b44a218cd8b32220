/*
 * Stand-in for the Weex SDK's WXException, declared by the engine's register methods.
 */
package com.taobao.weex.common;

public class WXException extends Exception {

    public WXException(String message) {
        super(message);
    }
}
