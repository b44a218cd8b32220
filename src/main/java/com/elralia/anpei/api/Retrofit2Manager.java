/*
 * Gives out Retrofit instances built by RetrofitManager, and turns a Retrofit Call into an rx
 * Observable that performs the request only when subscribed.
 */
package com.elralia.anpei.api;

import com.elralia.anpei.api.service.WeexService;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Observable;

/**
 * Retrofit of RxRetrofitMvpService (Call replies), and the Observable the models make of a Call.
 */
public class Retrofit2Manager {

    /**
     * Built once on first demand, under the class lock, through RetrofitManager.create, so the
     * server override applies to it too.
     */
    private static Retrofit mWeexRetrofit;

    public static Retrofit getInstance() {
        // Returns the same shared instance as RetrofitManager.getRetrofit.
        return RetrofitManager.getRetrofit();
    }

    /**
     * Retrofit of WeexService, on its own host.
     */
    public static synchronized Retrofit getWeexInstance() {
        if (mWeexRetrofit == null) {
            mWeexRetrofit = RetrofitManager.create(WeexService.Base_Url);
        }
        return mWeexRetrofit;
    }

    /**
     * Runs the call (a fresh copy for each subscription) and emits its body; a non-2xx reply or an
     * empty body goes to onError.
     */
    public static <T> Observable<T> toObservable(final Call<T> call) {
        return Observable.fromCallable(() -> {
            // A Retrofit Call can run only once, so each subscription clones it. execute blocks,
            // so subscribe off the main thread, as RxManager.doSubscribe does. IO failures also
            // reach onError.
            Response<T> response = call.clone().execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new HttpException(response);
            }
            return response.body();
        });
    }
}
