/*
 * Fetches payment information for a course or order and reports it through the listener given at
 * construction.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.manager.PayManager;
import com.elralia.anpei.model.IPayModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付模块实现
 */
public class PayModelImpl implements IPayModel {

    private IPayListener mListener;

    public PayModelImpl(IPayListener listener) {
        this.mListener = listener;
    }

    @Override
    public void getPayInfo(int courseId, int orderId, int companyId, String userId, int nPage, String token) {
        // Runs on the io scheduler; the reply reaches onSuccess on the main thread without a what,
        // and any error is printed and reported as onFailure.
        PayManager.getPayInfo(courseId, orderId, companyId, userId, nPage, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> mListener.onSuccess(dto), e -> {
                    e.printStackTrace();
                    mListener.onFailure();
                });
    }
}
