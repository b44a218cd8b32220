/*
 * Loads three pick lists for selection screens: industry domains, course categories and company
 * sizes. Only the category call takes a parameter map, so any domain filter must be in it; the
 * other two send no parameters. Each returns a wrapped Observable that the caller must subscribe.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.CompanyClassSizeBean;
import com.elralia.anpei.bean.CourseDomainBean;
import com.elralia.anpei.bean.CouserSortBean;
import com.elralia.anpei.bean.ResultAjax;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 行业领域、课程分类与企业规模列表
 */
public class CourseChooseModelImpl {

    private static RxRetrofitMvpService service() {
        return Retrofit2Manager.getInstance().create(RxRetrofitMvpService.class);
    }

    public Observable<ResultAjax<List<CourseDomainBean>>> getCourseDomain() {
        return Retrofit2Manager.toObservable(service().getCourseDomain());
    }

    public Observable<ResultAjax<List<CouserSortBean>>> getCouserSort(Map<String, String> map) {
        // getCouserSort forwards to the service's getCourseSort.
        return Retrofit2Manager.toObservable(service().getCourseSort(map));
    }

    public Observable<ResultAjax<List<CompanyClassSizeBean>>> getCompanyClassSize() {
        return Retrofit2Manager.toObservable(service().getCompanyClassSize());
    }
}
