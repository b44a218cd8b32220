/*
 * Reads app and device details: the installed versionCode through PackageManager, and the phone
 * model and OS release from Build.
 */
package com.elralia.anpei.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceUtils {

    /**
     * The versionCode of the installed app, or 0 if the package can't be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            // Flags 0 asks only for basic PackageInfo about this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup gives 0, the same value as a real versionCode of 0.
            return 0;
        }
    }

    /**
     * 设备型号
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * 系统版本，例如 "9"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
