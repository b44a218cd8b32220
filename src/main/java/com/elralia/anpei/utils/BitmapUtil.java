/*
 * Static helpers for camera photos: read the Exif rotation, decode a file at a bounded size,
 * rotate a bitmap, and stamp text lines onto a copy. The methods share no state. readPictureDegree
 * gives its answer in the form that rotaingImageView takes.
 */
package com.elralia.anpei.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;

public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * The rotation the camera recorded in the picture's Exif data: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag counts as normal; mirrored and other orientations also give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read yields 0 instead of an error.
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Decodes the picture file, scaled down by a power of two until its longer side is at most
     * 1280 pixels.
     */
    public static Bitmap Image2String(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // E.g. for 4000x3000: 4000 and then 2000 are above 1280, and 4000/4 = 1000 is not, so
        // sample size 4 gives about 1000x750. If the file cannot be read, the sizes stay negative,
        // the loop is skipped and the final decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotaingImageView(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter true smooths the rotated pixels; 90 or 270 swaps the width and height of the
        // result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes positionName, staffName and time as three lines in the bottom-left corner of a copy
     * of the picture.
     */
    public static Bitmap addWaterMark(Bitmap src, String positionName, String staffName, String time, Context context) {
        // Drawing needs a mutable bitmap, so the source is copied and stays unchanged.
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The black shadow keeps the white text readable on light areas.
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        // The text size is one thirtieth of the longer side, e.g. 30 pixels for a picture 900
        // pixels tall.
        float textSize = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 30f;
        paint.setTextSize(textSize);
        float x = textSize / 2;
        float y = bitmap.getHeight() - textSize / 2;
        // Lines are drawn upward from the bottom edge, so the array lists them bottom first: the
        // time is lowest and the position name is on top.
        String[] lines = {time, staffName, positionName};
        for (String line : lines) {
            // Empty or null lines are skipped and leave no gap.
            if (!TextUtils.isEmpty(line)) {
                canvas.drawText(line, x, y, paint);
                y -= textSize * 1.3f;
            }
        }
        return bitmap;
    }
}
