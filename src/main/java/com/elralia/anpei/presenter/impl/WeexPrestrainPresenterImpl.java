/*
 * Downloads a file through WeexPrestrainModel and saves it with WxUtil. The network and disk work
 * run on RxJava's io scheduler, and only the outcome is logged on the main thread.
 */
package com.elralia.anpei.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.elralia.anpei.model.impl.WeexPrestrainModel;
import com.elralia.anpei.presenter.IWeexPrestrainPresenter;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.utils.WxUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeexPrestrainPresenterImpl implements IWeexPrestrainPresenter {
    private static final String TAG = "WeexPrestrainPresenterI";
    private final WeexPrestrainModel model;
    /**
     * Must be a MainActivity, because downloadFile casts it to one when saving.
     */
    private Context context;

    public WeexPrestrainPresenterImpl(Context context) {
        this.context=context;
        model = new WeexPrestrainModel();
    }

    @Override
    public void downloadFile() {
        Log.d(TAG, "downloadFile:start ");
        model.downloadFile()
                .subscribeOn(Schedulers.io())
                .doOnNext(responseBody -> WxUtil.writeResponseBodyToDisk(responseBody , (MainActivity)context,"troubleInvestigation"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> Log.d(TAG, "call: "), throwable -> Log.e(TAG, "downloadFile: " + throwable));
    }
}
