/*
 * Declares the Retrofit endpoints for registering a company account. They cover an SMS code
 * request, class size lookup, the province, city, district and street chain, the course domain and
 * sort chain, and the final addCompany post. Each lookup takes an id chosen from the previous
 * list. Every method returns an RxJava Observable, so no request is made until it is subscribed.
 */
package com.elralia.anpei.api.service;

import com.elralia.anpei.bean.City;
import com.elralia.anpei.bean.CompanySize;
import com.elralia.anpei.bean.CourseDomain;
import com.elralia.anpei.bean.CourseSort;
import com.elralia.anpei.bean.District;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.Province;
import com.elralia.anpei.bean.Street;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CompanyService {

    /**
     * The three values go in a form-encoded body; reqType is a primitive, so it is always sent,
     * even when zero.
     */
    @FormUrlEncoded
    @POST("/pre_message/sendSms")
    Observable<HttpResult<String>> sendSms(@Field("phoneNumber") String phoneNumber,
                                           @Field("verificationCode") String verificationCode,
                                           @Field("reqType") int reqType);

    @GET("/pre_company/getCompanyClassSize")
    Observable<HttpResult<List<CompanySize>>> getCompanyClassSize();

    @GET("/pre_company/getProvinceApp")
    Observable<HttpResult<List<Province>>> getProvinceApp(@Query("content") String content);

    /**
     * provinceId comes from a Province chosen in the previous lookup; content is a query value, so
     * Retrofit drops it from the URL when null instead of sending it empty.
     */
    @GET("/pre_company/getCity")
    Observable<HttpResult<List<City>>> getCity(@Query("content") String content,
                                               @Query("provinceId") int provinceId);

    @GET("/pre_company/getDistrict")
    Observable<HttpResult<List<District>>> getDistrict(@Query("content") String content,
                                                       @Query("cityId") int cityId);

    @GET("/pre_company/getStreet")
    Observable<HttpResult<List<Street>>> getStreet(@Query("content") String content,
                                                   @Query("districtId") int districtId);

    @GET("/pre_course/getCourseDomain")
    Observable<HttpResult<List<CourseDomain>>> getCourseDomain();

    @GET("/pre_course/getCourseSort")
    Observable<HttpResult<List<CourseSort>>> getCourseSort(@Query(value = "domainId") int domainId);

    /**
     * All thirteen values travel as form fields in one body; the int ids are always sent, while a
     * null String field is left out by Retrofit rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/pre_company/addCompany")
    Observable<HttpResult<String>> addCompany(
            @Field("userPhone") String userPhone,
            @Field("userPass") String userPass,
            @Field(value = "provinceId") int provinceId,
            @Field(value = "cityId") int cityId,
            @Field("districtId") int districtId,
            @Field("streetId") int streetId,
            @Field("companyName") String companyName,
            @Field("companyPhone") String companyPhone,
            @Field("companySizeId") int companySizeId,
            @Field(value = "detailedAddress") String detailedAddress,
            @Field("domainId") int domainId,
            @Field("courseSortId") int courseSortId,
            @Field("userType") int userType
    );

    /**
     * Only the phone number and the new password are sent; no session or device value goes with
     * this request.
     */
    @FormUrlEncoded
    @POST("/pre_user/forgetPwd")
    Observable<HttpResult<String>> forgetPwd(@Field("userPhone") String userPhone,@Field("userPwd")String userPwd);
}
