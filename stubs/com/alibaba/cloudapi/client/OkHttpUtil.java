/*
 * Small replacement for com.alibaba.cloudapi.client.OkHttpUtil, written from the app's caller
 * (HintBeforeExamActivity): sends a GET to the given address with the session id and the app's
 * version code as the headers "sessionId" and "version", through OkHttp's enqueue; the callback
 * runs on OkHttp's thread. Where the Java system property anpei.server is set, the request goes to that host
 * (the same path and query); unset, to the address as given.
 */
package com.alibaba.cloudapi.client;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void sendOkHttpRequest(String address, String sessionId, int versionCode, Callback callback) {
        HttpUrl url = HttpUrl.get(address);
        String server = System.getProperty("anpei.server");
        if (server != null) {
            HttpUrl base = HttpUrl.get(server);
            url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        Request.Builder builder = new Request.Builder().url(url).header("version", String.valueOf(versionCode));
        if (sessionId != null) {
            builder.header("sessionId", sessionId);
        }
        CLIENT.newCall(builder.build()).enqueue(callback);
    }
}
