/*
 * Declares the user and company-admin API: profile and device updates, login check, company course
 * and user lists, study progress lists, password changes, and identity and photo checks. Most
 * methods send the session pair as form fields or query parameters. header and examinees send
 * userDevice, sessionId and version as HTTP headers instead, so the same values must go in
 * different places per method. All calls are RxJava Observables and send nothing until subscribed.
 */
package com.elralia.anpei.api.service;

import com.elralia.anpei.bean.CheckBean;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserCell;
import com.elralia.anpei.bean.UserCourse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {
    /**
     * Sex is sent as a string field rather than an int code; userHeadImage is likewise just a
     * string passed through.
     */
    @FormUrlEncoded
    @POST("/pre_user/updateUserInfo")
    Observable<HttpResult<String>> updateUserInfo(
            @Field("userId") int userId,
            @Field("userName") String userName,
            @Field("userSex") String sex,
            @Field("userHeadImage") String userHeadImage,
            @Field("sessionId") String sessionId,
            @Field("userDevice") String userDevice
    );
    /**
     * type is a primitive selector sent with the device id, so it is always present, even when
     * zero.
     */
    @FormUrlEncoded
    @POST("/pre_user/setDeviceId")
    Observable<HttpResult<String>> setDeviceId(
            @Field("type")int type,
            @Field("deviceId")String deviceId,
            @Field("userId")int userId,
            @Field("sessionId") String sessionId,
            @Field("userDevice")String userDevice
    );

    /**
     * Only phone and password are sent, with no session pair, so this call can run before any
     * session exists and returns a User.
     */
    @FormUrlEncoded
    @POST("/pre_user/loginCheck4App")
    Observable<HttpResult<User>> loginCheck4App(@Field("userPhone") String userPhone, @Field("userPwd") String userPwd);

    /**
     * start and length page the company's course list in the same way as the other paged lists;
     * both are always sent.
     */
    @GET("/pre_user/getCompanyCourse")
    Observable<HttpResult<List<UserCourse>>> getCompanyCourse(@Query("companyId") int companyId, @Query("start") int start, @Query("length") int length, @Query("sessionId") String sessionId, @Query("userDevice") String userDevice);

    @GET("/pre_user/getCompanyUser")
    Observable<HttpResult<List<User>>> getCompanyUser(@Query("companyId") int companyId, @Query("sessionId") String sessionId, @Query("userDevice") String userDevice);

    @GET("/pre_user/getStudyCourse")
    Observable<HttpResult<List<UserCourse>>> getStudyCourse(@Query("userId") int userId, @Query("start") int start, @Query("length") int length, @Query("sessionId") String sessionId, @Query("userDevice") String userDevice);

    @GET("/pre_user/getFinishCourse")
    Observable<HttpResult<List<UserCourse>>> getFinishCourse(@Query("userId") int userId, @Query("start") int start, @Query("length") int length, @Query("sessionId") String sessionId, @Query("userDevice") String userDevice);

    @GET("/pre_user/getUserCourse")
    Observable<HttpResult<List<UserCourse>>> getUserCourse(@Query("userId") int userId, @Query("start") int start, @Query("length") int length, @Query("sessionId") String sessionId, @Query("userDevice") String userDevice);

    @GET("/pre_user/getUserCell")
    Observable<HttpResult<List<UserCell>>> getUserCell(@Query("userType") int type, @Query("sessionId") String sessionId, @Query("userDevice") String userDevice);

    /**
     * A PATCH with only query parameters, so the request carries no body; a null boxed userId is
     * dropped from the URL.
     */
    @PATCH("/pre_user/idnumber")
    Observable<ResponseDTO<String>> idnumber(
            @Query("userId") Integer userId,
            @Query("idNumber") String idNumber,
            @Query("userDevice") String userDevice,
            @Query("sessionId") String sessionId);


    /**
     * The response wrapper is a raw ResponseDTO with no type argument, so the payload type is not
     * fixed; a null header value is skipped by Retrofit rather than sent empty.
     */
    @POST("/app/user/header")
    Observable<ResponseDTO> header(
            @Query("userHeader") String userHeader,
            @Header("userDevice") String userDevice,
            @Header("sessionId") String sessionId,
            @Header("version") String version);

    /**
     * userJson carries several users as one serialized string field, assigned together to a single
     * course in the company.
     */
    @FormUrlEncoded
    @POST("/pre_user/asignCourse")
    Observable<HttpResult<String>> asignCourse(
            @Field("userJson") String userJson,
            @Field("companyId") int companyId,
            @Field("courseId") int courseId,
            @Field("sessionId") String sessionId,
            @Field("userDevice") String userDevice);

    @FormUrlEncoded
    @POST("/pre_user/createUser")
    Observable<HttpResult<String>> createUser(@Field("userPhone") String userPhone,
                                              @Field("userName") String userName,
                                              @Field("companyId") int companyId,
                                              @Field("sessionId") String sessionId,
                                              @Field("userDevice") String userDevice);

    /**
     * The current password and the new one are sent together in the form body with the session
     * pair.
     */
    @FormUrlEncoded
    @POST("/pre_user/resetPwd")
    Observable<HttpResult<String>> resetPwd(@Field("userId") int userId,
                                            @Field("userPwd") String userPwd,
                                            @Field("newPwd") String newPwd,
                                            @Field("sessionId") String sessionId,
                                            @Field("userDevice") String userDevice
    );

    @GET("/pre_user/check")
    Observable<ResponseDTO<CheckBean>> check(
            @Query("userId") Integer userId,
            @Query("checkType") Integer checkType,
            @Query("userDevice") String userDevice,
            @Query("sessionId") String sessionId);

    /**
     * The path has no leading slash, so unlike the others it resolves relative to the base URL's
     * path instead of the host root; examId is a Number, sent through its toString.
     */
    @POST("app/user_exam/examinees")
    Observable<ResponseDTO> examinees(@Query("examId") Number examId,
                                      @Query("examineesPhoto") String examineesPhoto,
                                      @Header("userDevice") String userDevice,
                                      @Header("sessionId") String sessionId,
                                      @Header("version") String version);

}
