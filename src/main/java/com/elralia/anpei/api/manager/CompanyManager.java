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
    private static CompanyService mCompanyService=RetrofitManager.getRetrofit()
            .create(CompanyService.class);


    public static Observable<HttpResult<List<Province>>> getProvinceApp(String sessionId ){
        return mCompanyService.getProvinceApp(sessionId);
    }
    public static Observable<HttpResult<List<City>>> getCity(String id, int type){
        return mCompanyService.getCity(id,type);
    }
    public static Observable<HttpResult<List<District>>> getDistrict(String id, int type){
        return mCompanyService.getDistrict(id,type);
    }
    public static Observable<HttpResult<List<Street>>> getStreet(String id, int type){
        return mCompanyService.getStreet(id,type);
    }

    public static Observable<HttpResult<String>> addCompany(String companyName, String address,
                                                     int provinceID,int cityID,int districtID,int streetID,
                                                     String companyLinkMan,String companyLinkPhone,int companySizeId,
                                                     String code,int domainID, int classSortID,int userID){
        return mCompanyService.addCompany(companyName,address,provinceID,cityID,districtID,streetID,
                companyLinkMan,companyLinkPhone,companySizeId,code,domainID,classSortID,userID);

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

    public static Observable<HttpResult<String>> sendSms(String phoneNum,String templateId,int userId){
        return mCompanyService.sendSms(phoneNum,templateId,userId);
    }

}
