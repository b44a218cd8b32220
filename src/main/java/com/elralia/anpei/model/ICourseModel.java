package com.elralia.anpei.model;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;

/**
 * 课程模块接口
 */

public interface ICourseModel {
    /**
     * 获取课程分类
     */
    void getCourseSort(int sortId);

    /**
     * 搜索课程
     */
    void searchCourse(String courseName, int page, int pageSize);

    /**
     * 按照分类Id获取课程
     */
    void getCourseBySortId(int sortId, int page, int pageSize, int companyId, int userId);

    /**
     * 获取所有课程
     */
    void getAllCourse(int companyId);

    /**
     * 获取热门课程
     */
    void getHotCourse(int page, int companyId);

    /**
     * 获取最高分课程
     */
    void getGoodCourse(int page, int companyId);

    /**
     * 获取推荐课程
     */
    void getTopCourse(Integer courseId);

    /**
     * 获取课程介绍
     */
    void getCourseDetail(int courseId);

    /**
     * 获取课程资料域名
     */
    void getCourseDomain();

    /**
     * 获取视频列表
     */
    void getCourseVideos(int courseId);

    /**
     * 获取评论列表
     */
    void getCourseComment(int courseId, int nPage, int userId);

    /**
     * 获取用户评论
     */
    void getUserComment(int courseId, int userId, String userName, String type);

    /**
     * 获取课程状态
     */
    void getCourse(int courseId, int userId);

    /**
     * 判断用户课程
     */
    void judgeUserCourse(int courseId, int userId);

    /**
     * 加入课程
     */
    void joinCourse(int courseId, int userId, String userName, String type);

    /**
     * 统计用户课件学习结果
     */
    void countUserCourse(int courseId, int userId, String userName, String type);

    /**
     * 发送课程评论
     */
    void sendComment(String message, String name, float score, int courseId, int user);

    /**
     * 根据登录或注销发送对应的日志
     */
    void addLog(String action, String path, int module, String param, String remoteAddress, String userChoose);

    /**
     * 获取该用户  相关课程的详细学习进度
     */
    void getStudyCourse(int userId, int courseId, int page, String mobile, String type);

    /**
     * 上传该视频的学习进度
     */
    void videoRecord(int courseId, int videoId, int seekTime, String userId, String userName, String type);


    /**
     * 拿到该用户 课程 最后观看视频的Id
     */
    void watchVideos(int courseId, int userId, String phone, Integer type);

    /**
     * 拿到该用户 这门课的视频位置
     */
    void videos(Integer videoId, Integer seekTime, String userName, String userId);

    /**
     * 获取用户视频
     */
    void getUserVideos(int courseId, int userId, String userName, String type);

    /**
     * 获取习题
     */
    void getExercise(int t, String name, String phone);

    /**
     * 获取用户习题
     */
    void getUserExercise(int courseId, int userId, String userName, String type);

    /**
     * 提交习题	Pass:提交习题接口
     */
    void submitExercise(String answer, int nPage, String token, String code, int courseId);

    /**
     * 学习页 获取课程
     */
    void getRecommendCourse(int page, int companyId, int studyType);

    /**
     * 课程学习点击进入列表
     */
    void getUserCourse(int page, int size, int type, String name, String phone);

    /**
     * 获取视频开始状态 ---3 播放
     */
    void getVideoStart();

    /**
     * Implementers must provide all four methods; each success and failure overload is its own
     * entry point.
     */
    public interface ICourseListener {
        /**
         * requestCode is passed back alongside the HttpResult payload.
         */
        void onSuccess(HttpResult requestJson, int requestCode);

        /**
         * Raw ResponseDTO, so the payload type is not checked at compile time and needs a cast.
         */
        void onSuccess(ResponseDTO requestJson, int requestCode);

        void onFailure();

        /**
         * Failure variant with a message string; the no-argument onFailure gives none.
         */
        void onFailure(String string);
    }
}
