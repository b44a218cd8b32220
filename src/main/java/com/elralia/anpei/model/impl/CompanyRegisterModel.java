/*
 * Sends company registration through the Retrofit service and posts licence images to an OCR
 * endpoint with a bare OkHttp call. postJson is the shared low-level path, also used by
 * RegisterUserModel: it builds a JSON POST, runs it when the Observable is subscribed, and turns
 * non-2xx replies into errors.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.RetrofitManager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.ResponseDTO;

import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * 企业注册与营业执照识别
 */
public class CompanyRegisterModel {
    /**
     * 营业执照文字识别服务地址
     */
    private static final String OCR_URL = "http://ocr.example/ocr/businessLicense";

    /**
     * One client for every instance and for RegisterUserModel, so connections and threads are
     * pooled across calls.
     */
    private static final OkHttpClient mClient = new OkHttpClient();

    /**
     * A null value (licenseUrl when no licence photo was chosen) is left out of the query, as the
     * Retrofit of the app's time did; today's Retrofit refuses a null in a @QueryMap.
     */
    public Observable<ResponseDTO<String>> registerCompany(Map<String, String> map) {
        // Removes entries from the caller's own map, so the map must be mutable and the caller
        // sees the null entries gone afterwards.
        map.values().removeIf(Objects::isNull);
        return Retrofit2Manager.toObservable(Retrofit2Manager.getInstance()
                .create(RxRetrofitMvpService.class).companyRegister(map));
    }

    /**
     * 识别营业执照
     *
     * @param body 完整的识别请求体 JSON
     * @return 识别服务的原始回复
     */
    public Observable<String> getYYZHIZhao(String body) {
        return postJson(OCR_URL, body);
    }

    /**
     * POSTs a JSON body and emits the reply text; a non-2xx reply goes to onError.
     */
    static Observable<String> postJson(final String address, final String body) {
        // fromCallable defers the blocking execute() until subscription and runs it on the
        // subscribing thread, so callers must subscribe off the Android main thread, as
        // CompanyModelImpl does with Schedulers.io().
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(RetrofitManager.url(address))
                    .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body))
                    .build();
            // try-with-resources closes the response and frees its connection even when the status
            // check throws.
            try (Response response = mClient.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code() + " " + response.message());
                }
                return response.body().string();
            }
        });
    }
}
