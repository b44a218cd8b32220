/*
 * Static facade over UserService for login, account details, company staff, course assignment and
 * identity checks. There are two UserService instances. Most calls go through the one built from
 * RetrofitManager.getRetrofit, while header and examinees go through one built from getApiRetrofit
 * and also carry a version string. Those two methods therefore reach whatever endpoint the second
 * Retrofit is configured for. Every method forwards its arguments in the same order and returns
 * the service's Observable, leaving subscription, threading and error handling to the caller.
 */
package com.elralia.anpei.api.manager;

import com.elralia.anpei.api.RetrofitManager;
import com.elralia.anpei.api.service.UserService;
import com.elralia.anpei.bean.CheckBean;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserCell;
import com.elralia.anpei.bean.UserCourse;

import java.util.List;

import rx.Observable;

public class UserManager {
    /**
     * Both fields are created on first use of the class and shared by all callers. They have the
     * same interface type but come from different Retrofit instances.
     */
    private static UserService mUserService = RetrofitManager.getRetrofit().create(UserService.class);
    private static UserService apiUserService = RetrofitManager.getApiRetrofit().create(UserService.class);


    public static Observable<HttpResult<User>> loginCheck4App(String username, String password){
        return mUserService.loginCheck4App(username, password);
    }
    public static Observable<HttpResult<List<UserCell>>> getUserCell(int userType, String sessionId, String userDevice){
        // Writes the user type and device to standard output on every call, before the request is
        // built.
        System.out.println("userType"+userType+"userDevice"+userDevice);
        return mUserService.getUserCell(userType,sessionId,userDevice);

    }
    public static Observable<HttpResult<List<User>>> getCompanyUser(int companyId,String sessionId,String userDevice) {
        return mUserService.getCompanyUser(companyId,sessionId,userDevice);
    }
    /**
     * The result carries only a string payload; the list of users for a company comes from
     * getCompanyUser.
     */
    public static Observable<HttpResult<String>> createUser(String userPhone, String userName, int companyId,
                                                            String sessionId , String userDevice){
        return mUserService.createUser(userPhone, userName, companyId, sessionId, userDevice);
    }
    public static Observable<HttpResult<List<UserCourse>>> getCompanyCourse(int companyId,int start,int number,
                                                                            String sessionId,String userDevice){
        return  mUserService.getCompanyCourse(companyId, start, number,sessionId,userDevice);
    }
    public static Observable<HttpResult<List<UserCourse>>> getUserCourse(int userId,int start,int number,
                                                                         String sessionId,String userDevice){
        return  mUserService.getUserCourse(userId, start, number,sessionId,userDevice);
    }

    public static Observable<HttpResult<String>> updateUserInfo(int userId,String userName,String sex,String userHeadImage,String sessionId,String userDevice) {
        return mUserService.updateUserInfo(userId, userName, sex, userHeadImage, sessionId, userDevice);
    }

    public static Observable<HttpResult<String>> resetPwd(int userId,String oldPwd,String newPwd,String sessionId,String userDevice) {
        return mUserService.resetPwd(userId, oldPwd, newPwd, sessionId, userDevice);
    }

    /**
     * userIds is a single string rather than a list, so several ids must already be combined into
     * one value before this call.
     */
    public static Observable<HttpResult<String>> asignCourse(String userIds,int companyID,int classID,String sessionId,String userDevice) {
        return mUserService.asignCourse(userIds, companyID, classID, sessionId, userDevice);
    }
    public static Observable<HttpResult<String>> setDeviceId(int userType,String deviceID,int userID,String sessionId,String userDevice) {
        return mUserService.setDeviceId(userType, deviceID, userID, sessionId, userDevice);
    }
    /**
     * getStudyCourse and getFinishCourse use the same start and number paging pair as
     * getUserCourse and getCompanyCourse, and differ only in the service method they reach.
     */
    public static Observable<HttpResult<List<UserCourse>>> getStudyCourse(int userId,int start,int number,
                                                                         String sessionId,String userDevice){
        return  mUserService.getStudyCourse(userId, start, number,sessionId,userDevice);
    }
    public static Observable<HttpResult<List<UserCourse>>> getFinishCourse(int userId,int start,int number,
                                                                          String sessionId,String userDevice){
        return  mUserService.getFinishCourse(userId, start, number,sessionId,userDevice);
    }


    /**
     * 获取用户信息
     *
     * @param userId
     * @param checkType
     * @param userDevice
     * @param sessionId
     * @return
     */
    public static Observable<ResponseDTO<CheckBean>> check(Integer userId, Integer checkType, String userDevice, String sessionId){
        // Takes userDevice before sessionId, the reverse of the methods above. idnumber follows
        // the same order, and header and examinees also put userDevice before sessionId, adding
        // version last.
        return  mUserService.check(userId,checkType,userDevice,sessionId);
    }

    /**
     * 培训人员身份证信息导出
     * @param userId
     * @param idnumber
     * @param userDevice
     * @param sessionId
     * @return
     */
    public static Observable<ResponseDTO<String>> idnumber(Integer userId, String idnumber, String userDevice,String sessionId){
        return  mUserService.idnumber(userId,idnumber,userDevice,sessionId);
    }

    /**
     * Returns a raw ResponseDTO with no type argument, so the caller has to cast the payload.
     */
    public  static  Observable<ResponseDTO> header(String userHeader, String userDevice, String sessionId,String version) {
        return  apiUserService.header(userHeader,  userDevice,  sessionId, version) ;
    }

    /**
     * examid is a Number, so any boxed numeric type is accepted and forwarded as is.
     */
    public  static  Observable<ResponseDTO> examinees(Number examid, String examineesPhoto, String userDevice, String sessionId,String version) {
        return  apiUserService.examinees(examid,examineesPhoto,  userDevice,  sessionId, version) ;
    }



}
