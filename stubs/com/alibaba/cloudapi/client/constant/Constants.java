/*
 * Small replacement for com.alibaba.cloudapi.client.constant.Constants, written from the app's
 * caller (HintBeforeExamActivity): the installed app's version code, 0 when it can't be read.
 */
package com.alibaba.cloudapi.client.constant;

import android.content.Context;
import android.content.pm.PackageManager;

public class Constants {

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
