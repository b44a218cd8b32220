/*
 * Declares user account operations: phone and password login, automatic login, profile and header
 * updates, password reset, company staff listing and course assignment, study and finished course
 * lists, and submitting an identity number. Only getUserCell(Map) and login4App return Rx
 * Observables built from a parameter map; all the other methods return void, and IUserListener
 * declares the callback shapes. Most void calls take sessionId and userDevice beside the ids.
 */
package com.elralia.anpei.model;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.ResultAjax;
import com.elralia.anpei.bean.UserCell;
import com.elralia.anpei.bean.UserInfo;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * UserLogic相关接口
 */

public interface IUserModel {
    /**
     * 获取该用户的  所有课程
     */
    void getUserCourse(int userId, int start, int length, String sessionId, String userDevice);

    /**
     * 提交基本信息
     */
    void updateUserInfo(int userId, String userName, String userSex, String userHeadImage, String sessionId, String userDevice);

    /**
     * 获取企业人员列表
     */
    void getCompanyUser(int companyId, String sessionId, String userDevice);

    /**
     * 重置密码
     */
    void resetPwd(int userId, String oldPassword, String newPassword, String sessionId, String userDevice);

    /**
     * 学生信息编辑
     */
    void updateHeader(String userHeader, String userDevice, String sessionId, String version);

    /**
     * 设置第三方系统Id
     */
    void setDeviceId(int type, String deviceId, int userId, String sessionId, String userDevice);

    /**
     * app登录
     */
    void loginCheck4App(String phone, String password);

    /**
     * pc登录
     */
    Observable<ResultAjax<List<UserCell>>> getUserCell(Map<String,String> options);

    /**
     * Overload of getUserCell taking userType, sessionId and userDevice instead of a map; unlike
     * the map version it returns void rather than an Observable.
     */
    void getUserCell(int userType, String sessionId, String userDevice);

    /**
     * 自动登录接口
     */
    Observable<ResponseDTO<UserInfo>> login4App(Map<String,String> options);

    /**
     * 判断创建个人信息
     */
    void createUser(String userPhone, String userName, int companyId, String sessionId, String userDevice);


    /**
     * 获取正在学习的课程
     */
    void getStudyCourse(int userId, int start, int length, String sessionId, String userDevice);

    /**
     * 获取已完成的课程
     */
    void getFinishCourse(int userId, int start, int length, String sessionId, String userDevice);


    /**
     * 通知后台 id
     */
    void check(Integer userId, Integer checkType, String userDevice, String sessionId);

    /**
     * 获取我的课程
     */
    void getCompanyCourse(int companyId, int start, int length, String sessionId, String userDevice);

    /**
     * 给指定用户分配课程
     */
    void asignCourse(String userJson, int companyId, int courseId, String sessionId, String userDevice);

    /**
     * 账号学习情况限制
     */
    void examinees(Number examId, String examineesPhoto, String userDevice, String sessionId, String version);

    /**
     * 提交用户身份证号
     */
    void idnumber(Integer userId, String idNumber, String userDevice, String sessionId);


    /**
     * Matches ICourseListener's two success overloads with a requestCode, but has only one failure
     * callback and no message.
     */
    public interface IUserListener {
        void onSuccess(HttpResult result, int requestCode);

        /**
         * Raw ResponseDTO, so the payload type must be known and cast by the receiver for each
         * requestCode.
         */
        void onSuccess(ResponseDTO dto, int requestCode);

        void onFailure();
    }

}
