/*
 * Builds an Aliyun OSS client from a base address and a fixed key pair, and wraps byte arrays as
 * put requests for the images bucket.
 */
package com.elralia.anpei.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.elralia.anpei.api.RetrofitManager;

/**
 * OSS client and upload requests for the images bucket (registration licence photos and the
 * perfectInfo page's pictures). The endpoint follows the anpei.server setting (RetrofitManager).
 * The keys are placeholders: the code carries no credentials.
 */
public class OSSUtil {
    private static final String ENDPOINT = "http://oss.example";
    private static final String BUCKET_NAME = "images";
    private static final String ACCESS_KEY_ID = "test-key";
    private static final String ACCESS_KEY_SECRET = "test-key";

    public static OSS OSSInit(Context context) {
        String endpoint = RetrofitManager.baseUrl(ENDPOINT).replaceAll("/+$", "");
        // Every call builds a new client; nothing is cached here.
        return new OSSClient(context, endpoint,
                new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET));
    }

    public static PutObjectRequest OSSRequest(String objectKey, byte[] data) {
        // The object key is used as given, so a key that already exists in the bucket has its
        // object overwritten.
        return new PutObjectRequest(BUCKET_NAME, objectKey, data);
    }
}
