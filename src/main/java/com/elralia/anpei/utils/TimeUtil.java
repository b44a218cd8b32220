/*
 * Formats the current time or an epoch-millisecond string into text patterns.
 */
package com.elralia.anpei.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * The current time in the given pattern, e.g. "yyyyMMdd" gives "20240105".
     */
    public static String getTime(String pattern) {
        // A new formatter each call, as SimpleDateFormat is not thread-safe; an invalid pattern
        // throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowTime() {
        return getTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Formats epoch milliseconds given as text, e.g. "1704420000000", as "yyyy-MM-dd HH:mm".
     */
    public static String times(String time) {
        // Non-numeric text throws NumberFormatException; the device's default time zone decides
        // the shown hour.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time)));
    }
}
