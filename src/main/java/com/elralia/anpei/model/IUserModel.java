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
    void getUserCourse(int page, int size, int type, String name, String userId);

    /**
     * 提交基本信息
     */
    void updateUserInfo(int id, String trueName, String phone, String email, String address, String mobile);

    /**
     * 获取用户头像
     */
    void getCompanyUser(int id, String nType, String name);

    /**
     * 重置密码
     */
    void resetPwd(int id, String oldPassword, String newPassword, String nType, String name);

    /**
     * 学生信息编辑
     */
    void updateHeader(String nickname, String headimgurl, String token, String code);

    /**
     * 设置第三方系统Id
     */
    void setDeviceId(int userId, String deviceId, int companyId, String nickname, String headimgurl);

    /**
     * app登录
     */
    void loginCheck4App(String phone, String password);

    /**
     * pc登录
     */
    Observable<ResultAjax<List<UserCell>>> getUserCell(Map<String,String> options);

    /**
     * Same name as the Observable getUserCell above but returns nothing; the overloads differ only
     * by parameters.
     */
    void getUserCell(int companyId, String nType, String name);

    /**
     * 自动登录接口
     */
    Observable<ResponseDTO<UserInfo>> login4App(Map<String,String> options);

    /**
     * 判断创建个人信息
     */
    void createUser(String uniqueid, String openid, int companyId, String idCard, String name);


    /**
     * 获取正在学习的课程
     */
    void getStudyCourse(int page, int size, int type, String name, String userId);

    /**
     * 获取已完成的课程
     */
    void getFinishCourse(int page, int size, int type, String name, String userId);


    /**
     * 通知后台 id
     */
    void check(Integer seekTime, Integer userId, String userName, String mobile);

    /**
     * 获取我的课程
     */
    void getCompanyCourse(int page, int size, int type, String name, String phone);

    /**
     * 给指定用户分配课程
     */
    void asignCourse(String cardId, int id, int courseId, String nType, String name);

    /**
     * 账号学习情况限制
     */
    void examinees(Number companyId, String name, String phone, String idCard, String mobile);

    /**
     * 上传用户人脸信息
     */
    void idnumber(Integer companyId, String folder, String tempCaptchaToken, String mobile);


    /**
     * Implementers must handle both success overloads; which one runs depends on the argument's
     * type.
     */
    public interface IUserListener {
        void onSuccess(HttpResult requestJson, int requestCode);

        /**
         * Raw ResponseDTO: the payload type is unchecked at compile time and needs a cast.
         */
        void onSuccess(ResponseDTO requestJson, int requestCode);

        /**
         * Failure carries no reason, unlike the onFailure(String) variant in ICourseListener.
         */
        void onFailure();
    }

}
