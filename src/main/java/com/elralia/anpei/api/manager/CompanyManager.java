/*
 * Static facade over the CompanyService Retrofit interface for registration data: the address
 * hierarchy, company size, course domain and sort lookups, company creation, password reset and
 * SMS. Each method forwards its arguments unchanged and in the same order, and returns the
 * service's Observable. No threading, caching or error handling is added, so the caller picks
 * schedulers and handles failures when subscribing. The address lookups chain by id: a province id
 * feeds getCity, a city id feeds getDistrict, and a district id feeds getStreet.
 */
package com.elralia.anpei.api.manager;

import com.elralia.anpei.api.RetrofitManager;
import com.elralia.anpei.api.service.CompanyService;
import com.elralia.anpei.bean.City;
import com.elralia.anpei.bean.CompanySize;
import com.elralia.anpei.bean.CourseDomain;
import com.elralia.anpei.bean.CourseSort;
import com.elralia.anpei.bean.District;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.Province;
import com.elralia.anpei.bean.Street;

import java.util.List;

import rx.Observable;

public class CompanyManager {
    /**
     * Built once when the class is first used, from the shared Retrofit instance that
     * RetrofitManager supplies, and used by every method.
     */
    private static CompanyService mCompanyService=RetrofitManager.getRetrofit()
            .create(CompanyService.class);


    public static Observable<HttpResult<List<Province>>> getProvinceApp(String content ){
        return mCompanyService.getProvinceApp(content);
    }
    public static Observable<HttpResult<List<City>>> getCity(String content, int provinceId){
        return mCompanyService.getCity(content,provinceId);
    }
    public static Observable<HttpResult<List<District>>> getDistrict(String content, int cityId){
        return mCompanyService.getDistrict(content,cityId);
    }
    public static Observable<HttpResult<List<Street>>> getStreet(String content, int districtId){
        return mCompanyService.getStreet(content,districtId);
    }

    /**
     * Arguments go to the service by position, so their order here must match
     * CompanyService.addCompany. The id parameters line up by name with the ids returned by the
     * lookup calls in this class.
     */
    public static Observable<HttpResult<String>> addCompany(String userPhone, String userPass,
                                                     int provinceID,int cityID,int districtID,int streetID,
                                                     String companyName,String companyPhone,int companySizeId,
                                                     String detailedAddress,int domainID, int classSortID,int userType){
        return mCompanyService.addCompany(userPhone,userPass,provinceID,cityID,districtID,streetID,
                companyName,companyPhone,companySizeId,detailedAddress,domainID,classSortID,userType);

    }

    public static Observable<HttpResult<List<CompanySize>>> getCompanyClassSize(){
        return mCompanyService.getCompanyClassSize();
    }

    public static Observable<HttpResult<List<CourseDomain>>> getCourseDomain(){
        return mCompanyService.getCourseDomain();
    }

    public static Observable<HttpResult<List<CourseSort>>> getCourseSort(int classDomainId){
        return mCompanyService.getCourseSort(classDomainId);
    }
    public static Observable<HttpResult<String>> forgetPwd(String mobile,String password){
        return mCompanyService.forgetPwd(mobile,password);
    }

    public static Observable<HttpResult<String>> sendSms(String phoneNum,String verificationCode,int reqType){
        return mCompanyService.sendSms(phoneNum,verificationCode,reqType);
    }

}
