/*
 * Loads pictures from a content Uri at reduced size and turns bitmaps into JPEG bytes.
 * getBitmapFormUri opens the stream twice: once to read only the dimensions, then again to decode
 * with the chosen sample size, because the first stream has been used up. Unreadable or
 * non-picture input comes out as IOException, never as a null bitmap.
 */
package com.elralia.anpei.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapCompress {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * Decodes the picture at uri scaled down by a power of two so it fits about 480x800.
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream input = open(activity, uri);
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        // With inJustDecodeBounds no bitmap is made, and sizes of zero or less mean the data could
        // not be parsed as a picture.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + uri);
        }
        int sampleSize = 1;
        // Doubles only while both halved sides stay at or above the limits. E.g. for 2000x3000,
        // step 1 gives 1000x1500 and sample size 2; at the next step 500x750 fails the height
        // check, so 2 is used.
        while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH
                && options.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        input = open(activity, uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        return bitmap;
    }

    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private static InputStream open(Activity activity, Uri uri) throws FileNotFoundException {
        InputStream input = activity.getContentResolver().openInputStream(uri);
        // openInputStream can return null; turning that into FileNotFoundException leaves callers
        // with one kind of failure.
        if (input == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return input;
    }
}
