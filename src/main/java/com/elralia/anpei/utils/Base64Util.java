/*
 * Turns text and pictures into Base64 strings on a single line, so they can be sent as plain text.
 */
package com.elralia.anpei.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class Base64Util {

    /**
     * The text's UTF-8 bytes in Base64 without line breaks, e.g. "12" gives "MTI=".
     */
    public static String getDes(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * The bitmap as JPEG in Base64 without line breaks, so it can sit inside a JSON string.
     */
    public static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the JPEG at full quality, so the string can be large.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
