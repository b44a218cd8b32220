/*
 * Fetches the certificate list by passing the caller's map to the service's listCerts and wrapping
 * the call with Retrofit2Manager.toObservable; the Observable is returned unsubscribed, so the
 * caller picks schedulers and subscribes.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.CertificateBean;
import com.elralia.anpei.bean.ResponseDTO;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 证书
 */
public class CertificateModel {

    public Observable<ResponseDTO<List<CertificateBean>>> listCerts(Map<String, String> map) {
        return Retrofit2Manager.toObservable(Retrofit2Manager.getInstance()
                .create(RxRetrofitMvpService.class).listCerts(map));
    }
}
