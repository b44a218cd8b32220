/*
 * Declares course operations: browsing sorts, domains and lists, search, course detail, videos and
 * comments, joining and counting study, uploading video progress, exercises and login or logout
 * logs. Every method returns void, and ICourseListener declares the callback shapes for their
 * outcomes. Paged calls take start and length, except searchCourse, which takes page and pageSize.
 * Many calls carry sessionId and userDevice strings next to the user id.
 */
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
    void getCourseSort(int domainId);

    /**
     * 搜索课程
     */
    void searchCourse(String courseName, int page, int pageSize);

    /**
     * 按照分类Id获取课程
     */
    void getCourseBySortId(int domainId, int courseSortId, int start, int length, int type);

    /**
     * 获取所有课程
     */
    void getAllCourse(int companyId);

    /**
     * 获取热门课程
     */
    void getHotCourse(int start, int length);

    /**
     * 获取最高分课程
     */
    void getGoodCourse(int start, int length);

    /**
     * 获取推荐课程
     */
    void getTopCourse(Integer userId);

    /**
     * 获取课程介绍
     */
    void getCourseDetail(int courseId);

    /**
     * 获取课程领域
     */
    void getCourseDomain();

    /**
     * 获取视频列表
     */
    void getCourseVideos(int courseId);

    /**
     * 获取评论列表
     */
    void getCourseComment(int courseId, int start, int length);

    /**
     * 获取用户评论
     */
    void getUserComment(int courseId, int userId, String sessionId, String userDevice);

    /**
     * 获取课程状态
     */
    void getCourse(int start, int length);

    /**
     * 判断用户课程
     */
    void judgeUserCourse(int userId, int courseId);

    /**
     * 加入课程
     */
    void joinCourse(int courseId, int userId, String sessionId, String userDevice);

    /**
     * 统计用户课件学习结果
     */
    void countUserCourse(int courseId, int userId, String sessionId, String userDevice);

    /**
     * 发送课程评论
     */
    void sendComment(String content, String time, float score, int userId, int courseId);

    /**
     * 根据登录或注销发送对应的日志
     */
    void addLog(String logIp, String loginDate, int phoneModel, String systemVersion, String softVersion, String uuidString);

    /**
     * 获取该用户  相关课程的详细学习进度
     */
    void getStudyCourse(int userId, int start, int length, String sessionId, String userDevice);

    /**
     * 上传该视频的学习进度
     */
    void videoRecord(int userId, int videoId, int duration, String address, String sessionId, String userDevice);


    /**
     * 拿到该用户 课程 最后观看视频的Id
     */
    void watchVideos(int videoId, int userId, String isSee, Integer duration);

    /**
     * 拿到该用户 这门课的视频位置
     */
    void videos(Integer courseId, Integer userId, String userDevice, String sessionId);

    /**
     * 获取用户视频
     */
    void getUserVideos(int userId, int courseId, String sessionId, String userDevice);

    /**
     * 获取习题
     */
    void getExercise(int videoId, String sessionId, String userDevice);

    /**
     * 获取用户习题
     */
    void getUserExercise(int userId, int videoId, String sessionId, String userDevice);

    /**
     * 提交习题	Pass:提交习题接口
     */
    void submitExercise(String exerciseJson, int userId, String sessionId, String userDevice, int videoId);

    /**
     * 学习页 获取课程
     */
    void getRecommendCourse(int userId, int start, int length);

    /**
     * 课程学习点击进入列表
     */
    void getUserCourse(int userId, int start, int length, String sessionId, String userDevice);

    /**
     * 获取视频开始状态 ---3 播放
     */
    void getVideoStart();

    /**
     * The int requestCode passed with each success lets one listener tell which of the many calls
     * above a result belongs to.
     */
    public interface ICourseListener {
        /**
         * Success overload carrying the plain HttpResult.
         */
        void onSuccess(HttpResult result, int requestCode);

        /**
         * ResponseDTO is used as a raw type here, so the receiver must cast its payload to the
         * type the particular request produces.
         */
        void onSuccess(ResponseDTO dto, int requestCode);

        /**
         * Failure with no detail, as opposed to the overload below that carries a message string.
         */
        void onFailure();

        /**
         * Failure variant carrying a message string.
         */
        void onFailure(String message);
    }
}
