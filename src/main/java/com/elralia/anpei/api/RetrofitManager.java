/*
 * Builds and caches Retrofit clients with Gson bodies and rx call adapters. baseUrl and url are
 * where the server override is applied, and create passes every base URL through baseUrl. The two
 * getters each build their client once, under the class lock.
 */
package com.elralia.anpei.api;

import com.elralia.anpei.api.service.RxRetrofitMvpService;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit instances of the old API services (rx.Observable replies, Gson bodies).
 * The Java system property anpei.server, where set, replaces every base URL the app names.
 */
public class RetrofitManager {
    /**
     * 考试服务地址
     */
    private static final String API_URL = "https://api.exam-service.example/";

    private static Retrofit mRetrofit;
    private static Retrofit mApiRetrofit;

    /**
     * The anpei.server setting where it is set, otherwise the given base URL.
     */
    public static String baseUrl(String url) {
        String server = System.getProperty("anpei.server");
        // An empty property counts as unset, so both null and the empty string return url.
        return server == null || server.isEmpty() ? url : server;
    }

    /**
     * A full address moved to the anpei.server host (same path and query) where it is set.
     */
    public static String url(String address) {
        // Passing null makes baseUrl return the property itself, or null when the property is
        // unset.
        String server = baseUrl(null);
        if (server == null) {
            return address;
        }
        // HttpUrl.get throws IllegalArgumentException when address or the property is not a valid
        // http or https URL.
        HttpUrl own = HttpUrl.get(address);
        // Only path and query come from address; scheme, host and port come from the property,
        // whose own path is replaced. Example: an address with path /a/b and query x=1 keeps both
        // on the new host.
        return HttpUrl.get(server).newBuilder().encodedPath(own.encodedPath())
                .encodedQuery(own.encodedQuery()).build().toString();
    }

    public static Retrofit create(String url) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = create(RxRetrofitMvpService.Base_Url);
        }
        return mRetrofit;
    }

    public static synchronized Retrofit getApiRetrofit() {
        if (mApiRetrofit == null) {
            mApiRetrofit = create(API_URL);
        }
        return mApiRetrofit;
    }
}
