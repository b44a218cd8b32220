/*
 * Reads and writes string values by key in one private preferences file.
 */
package com.elralia.anpei.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string settings (saved login phone and password, device id) kept in one
 * SharedPreferences file. Setting null removes the key, so the next read gets the default.
 */
public class PrefUtils {
    private static final String PREF_NAME = "config";

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app; the Context hands back the same cached instance
        // each time.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply() saves to disk in the background, so later reads see the value at once but a
        // crash before the write can lose it.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
