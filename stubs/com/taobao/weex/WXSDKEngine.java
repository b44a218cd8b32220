/*
 * Stand-in for the Weex SDK's WXSDKEngine: no JS engine is started. initialize keeps the
 * config; registerModule and registerComponent keep name -> class in static maps, which
 * getModule and getComponent give back, so a test can create and call a module or component
 * the way the engine would for a page.
 */
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {

    private static final Map<String, Class<? extends WXModule>> sModules = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> sComponents = new HashMap<>();
    private static InitConfig sConfig;

    public static void initialize(Application application, InitConfig config) {
        sConfig = config;
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        sModules.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) throws WXException {
        sComponents.put(type, clazz);
        return true;
    }

    public static Class<? extends WXModule> getModule(String name) {
        return sModules.get(name);
    }

    public static Class<? extends WXComponent> getComponent(String name) {
        return sComponents.get(name);
    }
}
