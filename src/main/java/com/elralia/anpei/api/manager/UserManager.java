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
    private static UserService mUserService = RetrofitManager.getRetrofit().create(UserService.class);
    private static UserService apiUserService = RetrofitManager.getApiRetrofit().create(UserService.class);


    public static Observable<HttpResult<User>> loginCheck4App(String username, String password){
        return mUserService.loginCheck4App(username, password);
    }
    public static Observable<HttpResult<List<UserCell>>> getUserCell(int userType, String sessionId, String userDevice){
        System.out.println("userType"+userType+"userDevice"+userDevice);
        return mUserService.getUserCell(userType,sessionId,userDevice);

    }
    public static Observable<HttpResult<List<User>>> getCompanyUser(int userGroupId,String ticket,String couresId) {
        return mUserService.getCompanyUser(userGroupId,ticket,couresId);
    }
    public static Observable<HttpResult<String>> createUser(String username, String password, int isCompanyAdmin,
                                                            String companyId , String realname){
        return mUserService.createUser(username, password, isCompanyAdmin, companyId, realname);
    }
    public static Observable<HttpResult<List<UserCourse>>> getCompanyCourse(int companyId,int type,int number,
                                                                            String ticket,String couresId){
        return  mUserService.getCompanyCourse(companyId, type, number,ticket,couresId);
    }
    public static Observable<HttpResult<List<UserCourse>>> getUserCourse(int companyId,int type,int number,
                                                                         String ticket,String couresId){
        return  mUserService.getUserCourse(companyId, type, number,ticket,couresId);
    }

    public static Observable<HttpResult<String>> updateUserInfo(int companyId,String email,String company,String userId,String CompanyID,String UserName) {
        return mUserService.updateUserInfo(companyId, email, company, userId, CompanyID, UserName);
    }

    public static Observable<HttpResult<String>> resetPwd(int userId,String oldPwd,String newPwd,String companyId,String userName) {
        return mUserService.resetPwd(userId, oldPwd, newPwd, companyId, userName);
    }

    public static Observable<HttpResult<String>> asignCourse(String userIds,int classID,int companyID,String ticket,String couresId) {
        return mUserService.asignCourse(userIds, classID, companyID, ticket, couresId);
    }
    public static Observable<HttpResult<String>> setDeviceId(int userType,String deviceID,int userID,String ticket,String couresId) {
        return mUserService.setDeviceId(userType, deviceID, userID, ticket, couresId);
    }
    public static Observable<HttpResult<List<UserCourse>>> getStudyCourse(int companyId,int type,int number,
                                                                         String ticket,String couresId){
        return  mUserService.getStudyCourse(companyId, type, number,ticket,couresId);
    }
    public static Observable<HttpResult<List<UserCourse>>> getFinishCourse(int companyId,int type,int number,
                                                                          String ticket,String couresId){
        return  mUserService.getFinishCourse(companyId, type, number,ticket,couresId);
    }


    /**
     * 获取用户信息
     *
     * @param userType
     * @param userId
     * @param sessionId
     * @param userDevice
     * @return
     */
    public static Observable<ResponseDTO<CheckBean>> check(Integer userType, Integer userId, String sessionId, String userDevice){
        return  mUserService.check(userType,userId,sessionId,userDevice);
    }

    /**
     * 培训人员身份证信息导出
     * @param userId
     * @param sessionId
     * @param userDevice
     * @param idnumber
     * @return
     */
    public static Observable<ResponseDTO<String>> idnumber(Integer userId, String sessionId, String userDevice,String idnumber){
        return  mUserService.idnumber(userId,sessionId,userDevice,idnumber);
    }

    public  static  Observable<ResponseDTO> header(String token, String sessionId, String userDevice,String appId) {
        return  apiUserService.header(token,  sessionId,  userDevice, appId) ;
    }

    public  static  Observable<ResponseDTO> examinees(Number examid, String token, String sessionId, String userDevice,String appId) {
        return  apiUserService.examinees(examid,token,  sessionId,  userDevice, appId) ;
    }



}
