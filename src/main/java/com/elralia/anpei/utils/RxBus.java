/*
 * Publishes events through one shared subject to subscribers filtered by class, and groups
 * subscriptions per owner so they can be ended together. The usual order is doSubscribe, then
 * addSubscription with the returned Disposable, then unSubscribe with the same owner when it is
 * done.
 */
package com.elralia.anpei.utils;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus on RxJava 2. Events reach subscribers of their class on the posting thread. An error
 * thrown by one subscriber goes to its own error consumer and ends only that subscription.
 */
public class RxBus {
    /**
     * volatile so the double-checked lock below never exposes a partly built instance to another
     * thread.
     */
    private static volatile RxBus mRxBus;
    /**
     * toSerialized lets post be called from several threads at once without breaking the subject's
     * call rules.
     */
    private final Subject<Object> mSubject = PublishSubject.create().toSerialized();
    /**
     * One composite per owner; owners are matched by equals and hashCode.
     */
    private final HashMap<Object, CompositeDisposable> mSubscriptions = new HashMap<>();

    private RxBus() {
    }

    public static RxBus getIntanceBus() {
        // The second null check inside the lock stops two threads that both saw null from making
        // two buses.
        if (mRxBus == null) {
            synchronized (RxBus.class) {
                if (mRxBus == null) {
                    mRxBus = new RxBus();
                }
            }
        }
        return mRxBus;
    }

    public void post(Object event) {
        // With no matching subscriber the event is dropped; PublishSubject keeps nothing for later
        // subscribers.
        mSubject.onNext(event);
    }

    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> next, Consumer<Throwable> error) {
        // ofType also lets through instances of subclasses of type.
        return mSubject.ofType(type).subscribe(next, error);
    }

    /**
     * Keeps the subscription under its owner.
     */
    public void addSubscription(Object owner, Disposable disposable) {
        // The composite is created on first use for an owner.
        CompositeDisposable disposables = mSubscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            mSubscriptions.put(owner, disposables);
        }
        disposables.add(disposable);
    }

    /**
     * Disposes the owner's subscriptions and forgets the owner.
     */
    public void unSubscribe(Object owner) {
        // Removing before disposing lets a later addSubscription for the same owner start a fresh
        // composite, since a disposed one would dispose new additions at once.
        CompositeDisposable disposables = mSubscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
