package com.elralia.anpei.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * OSS client and upload requests for the Weex inspection pictures, whose public address is
 * http://bucket.oss.example/<key>. The endpoint is the Java system property anpei.server when it
 * is set. The keys are placeholders: the code carries no credentials.
 */
public class WeexOSSUtil {
    private static final String ENDPOINT = "http://oss.example";
    private static final String BUCKET_NAME = "bucket";
    private static final String ACCESS_KEY_ID = "test-key";
    private static final String ACCESS_KEY_SECRET = "test-key";

    public static OSS OSSInit(Context context) {
        String server = System.getProperty("anpei.server");
        String endpoint = server != null ? server.replaceAll("/+$", "") : ENDPOINT;
        return new OSSClient(context, endpoint,
                new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET));
    }

    public static PutObjectRequest OSSRequest(String objectKey, byte[] data) {
        return new PutObjectRequest(BUCKET_NAME, objectKey, data);
    }
}
