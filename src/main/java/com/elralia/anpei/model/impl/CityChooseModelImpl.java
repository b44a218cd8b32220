/*
 * Four lookups for the address hierarchy (province, city, county and street), each passing the
 * caller's parameter map straight to its service call and returning the wrapped Observable
 * unsubscribed. The methods take nothing but the map, so any parent selection for a lower level
 * must travel inside it; getProvince goes to getProvinceApp.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.CityBean;
import com.elralia.anpei.bean.CountyBean;
import com.elralia.anpei.bean.ProvinceBean;
import com.elralia.anpei.bean.ResultAjax;
import com.elralia.anpei.bean.StreetBean;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 省、市、区县、街道列表
 */
public class CityChooseModelImpl {

    /**
     * Asks the shared Retrofit2Manager instance for a new service proxy on every request instead
     * of keeping one in a field.
     */
    private static RxRetrofitMvpService service() {
        return Retrofit2Manager.getInstance().create(RxRetrofitMvpService.class);
    }

    public Observable<ResultAjax<List<ProvinceBean>>> getProvince(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().getProvinceApp(map));
    }

    public Observable<ResultAjax<List<CityBean>>> getCity(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().getCity(map));
    }

    public Observable<ResultAjax<List<CountyBean>>> getCounty(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().getCounty(map));
    }

    public Observable<ResultAjax<List<StreetBean>>> getStreet(Map<String, String> map) {
        return Retrofit2Manager.toObservable(service().getStreet(map));
    }
}
