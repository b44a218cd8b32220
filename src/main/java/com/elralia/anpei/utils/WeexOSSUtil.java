/*
 * Makes OSS uploads into a second bucket while reusing OSSUtil's client setup.
 */
package com.elralia.anpei.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * OSS client and upload requests for the Weex inspection pictures, whose public address is
 * http://bucket.oss.example/<key>. The client is OSSUtil's; only the bucket differs.
 */
public class WeexOSSUtil {
    private static final String BUCKET_NAME = "bucket";

    public static OSS OSSInit(Context context) {
        // Same endpoint and keys as OSSUtil, so a change there applies here too.
        return OSSUtil.OSSInit(context);
    }

    public static PutObjectRequest OSSRequest(String objectKey, byte[] data) {
        // Only the bucket name differs from OSSUtil.OSSRequest.
        return new PutObjectRequest(BUCKET_NAME, objectKey, data);
    }
}
