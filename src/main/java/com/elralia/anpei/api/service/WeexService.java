/*
 * Fetches one script file as a raw ResponseBody that skips conversion; callers read it and must
 * close it.
 */
package com.elralia.anpei.api.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface WeexService {
    String Base_Url = "https://203.0.113.10:8080/";

    @GET("views/troubleInvestigation.js")
    Call<ResponseBody> downloadFile();
}
