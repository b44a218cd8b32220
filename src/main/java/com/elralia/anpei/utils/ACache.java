/*
 * Stores and reads strings as files in an ACache folder inside the app's cache directory. Each key
 * maps to a file named after its hashCode, so two keys with equal hash codes use the same file.
 * Read and write failures are printed and swallowed: put then stores nothing and getAsString
 * returns null.
 */
package com.elralia.anpei.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * String cache kept as files in the app's cache folder, one file per key.
 */
public class ACache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // Creates the folder when it is absent; a folder that exists is left as it is.
        mCacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        // Each call builds a new instance over the same folder, and instances share nothing but
        // the files.
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        FileOutputStream out = null;
        try {
            // Replaces any earlier value under the key; a null key or value throws
            // NullPointerException, not IOException.
            out = new FileOutputStream(new File(mCacheDir, String.valueOf(key.hashCode())));
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the write failed, so the stream is closed either way.
            close(out);
        }
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getAsString(String key) {
        File file = new File(mCacheDir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length and filled in a loop, because one read may
            // return fewer bytes than asked for.
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // When the file ends early, only the bytes actually read are decoded.
            return new String(buffer, 0, read, UTF8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
