/*
 * Turns a picture file into JPEG bytes held in memory, with BitmapUtil doing the loading.
 */
package com.elralia.anpei.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageCompress {

    /**
     * The picture file scaled down (see BitmapUtil.Image2String) and compressed as JPEG.
     */
    public static byte[] Image2String(String path) {
        Bitmap bitmap = BitmapUtil.Image2String(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 80 out of 100; the whole encoded image stays in the byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
