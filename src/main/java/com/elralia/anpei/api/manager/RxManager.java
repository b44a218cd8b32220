/*
 * Keeps one shared instance that applies the app's threading to any Observable it is given.
 */
package com.elralia.anpei.api.manager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a model's Observable on the io thread and delivers it to the subscriber on the main thread.
 */
public class RxManager {

    private static final RxManager mRxManager = new RxManager();

    public static RxManager getInstance() {
        return mRxManager;
    }

    public <T> Subscription doSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribeOn moves the subscription, including any blocking call inside it, onto the io
        // pool. observeOn delivers onNext, onError and onCompleted on the main thread. The
        // returned Subscription lets the caller unsubscribe.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
