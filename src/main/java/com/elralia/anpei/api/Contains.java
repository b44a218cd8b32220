/*
 * Holds one shared constant, the base URL of the micro-site provider.
 */
package com.elralia.anpei.api;

public class Contains {
    /**
     * 微网站提供者
     */
    public static final String WEEX_URL="http://weex.training.example";
}
