/*
 * Every course request starts a subscription at once: the call runs on the io scheduler, and its
 * result or failure reaches the listener on the Android main thread. Two helpers do this: http for
 * HttpResult replies and dto for ResponseDTO replies. Only videoRecord inspects the reply before
 * passing it on. Nothing is returned and the subscriptions are not kept, so a request cannot be
 * cancelled from here.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.manager.CourseManager;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程模块实现：每个请求的结果带着固定的 what 交给监听者，监听者按 what 分发。
 */
public class CourseModelImpl implements ICourseModel {

    /**
     * Set once in the constructor; every callback goes to it, on the main thread, for as long as a
     * request is outstanding.
     */
    private ICourseListener mListener;

    public CourseModelImpl(ICourseListener listener) {
        this.mListener = listener;
    }

    /**
     * Passes the whole HttpResult on as it arrived, without checking any success flag inside it;
     * any error is printed and reported through the no-argument onFailure, which carries no detail
     * about the request or its what.
     */
    private <T> void http(Observable<HttpResult<T>> observable, final int what) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> mListener.onSuccess(result, what), e -> {
                    e.printStackTrace();
                    mListener.onFailure();
                });
    }

    /**
     * Same as http for ResponseDTO replies; a DTO the server marked as failed still reaches
     * onSuccess.
     */
    private <T> void dto(Observable<ResponseDTO<T>> observable, final int what) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> mListener.onSuccess(dto, what), e -> {
                    e.printStackTrace();
                    mListener.onFailure();
                });
    }

    @Override
    public void getCourseSort(int domainId) {
        // what 1 is shared by most calls here, including category, search, domain, videos,
        // comments and exercises, so a listener with two of these in flight cannot tell their
        // replies apart by what alone.
        http(CourseManager.getCourseSort(domainId), 1);
    }

    @Override
    public void searchCourse(String courseName, int page, int pageSize) {
        http(CourseManager.searchCourse(courseName, page, pageSize), 1);
    }

    @Override
    public void getCourseBySortId(int domainId, int courseSortId, int start, int length, int type) {
        http(CourseManager.getCourseBySortId(domainId, courseSortId, start, length, type), 1);
    }

    @Override
    public void getAllCourse(int companyId) {
        http(CourseManager.getAllCourse(companyId), 1);
    }

    @Override
    public void getHotCourse(int start, int length) {
        // Hot courses use what 3 and good courses what 4, so a screen can load both lists at once
        // and route each reply.
        http(CourseManager.getHotCourse(start, length), 3);
    }

    @Override
    public void getGoodCourse(int start, int length) {
        http(CourseManager.getGoodCourse(start, length), 4);
    }

    @Override
    public void getTopCourse(Integer userId) {
        // Goes through dto rather than http because this call replies with a ResponseDTO; the what
        // is still 1.
        dto(CourseManager.getTopCourse(userId), 1);
    }

    @Override
    public void getCourseDetail(int courseId) {
        // The only request here tagged what 0.
        http(CourseManager.getCourseDetail(courseId), 0);
    }

    @Override
    public void getCourseDomain() {
        http(CourseManager.getCourseDomain(), 1);
    }

    @Override
    public void getCourseVideos(int courseId) {
        http(CourseManager.getCourseVideos(courseId), 1);
    }

    @Override
    public void getCourseComment(int courseId, int start, int length) {
        http(CourseManager.getCourseComment(courseId, start, length), 1);
    }

    @Override
    public void getUserComment(int courseId, int userId, String sessionId, String userDevice) {
        // what 3 again, the same value as getHotCourse and judgeUserCourse.
        http(CourseManager.getUserComment(courseId, userId, sessionId, userDevice), 3);
    }

    @Override
    public void getCourse(int start, int length) {
        http(CourseManager.getCourse(start, length), 1);
    }

    @Override
    public void judgeUserCourse(int userId, int courseId) {
        http(CourseManager.judgeUserCourse(userId, courseId), 3);
    }

    @Override
    public void joinCourse(int courseId, int userId, String sessionId, String userDevice) {
        http(CourseManager.joinCourse(courseId, userId, sessionId, userDevice), 2);
    }

    @Override
    public void countUserCourse(int courseId, int userId, String sessionId, String userDevice) {
        // The only request tagged what 5.
        http(CourseManager.countUserCourse(courseId, userId, sessionId, userDevice), 5);
    }

    @Override
    public void sendComment(String content, String time, float score, int userId, int courseId) {
        http(CourseManager.sendComment(content, time, score, userId, courseId), 2);
    }

    @Override
    public void addLog(String logIp, String loginDate, int phoneModel, String systemVersion, String softVersion, String uuidString) {
        http(CourseManager.addLog(logIp, loginDate, phoneModel, systemVersion, softVersion, uuidString), 2);
    }

    @Override
    public void getStudyCourse(int userId, int start, int length, String sessionId, String userDevice) {
        http(CourseManager.getStudyCourse(userId, start, length, sessionId, userDevice), 2);
    }

    /**
     * 上传观看记录：成功的回复不交给界面（what 3 无人处理），服务器拒绝时把 opResultDes 交给 onFailure(String)。
     */
    @Override
    public void videoRecord(int userId, int videoId, int duration, String address, String sessionId, String userDevice) {
        // For example a reply with opResult 1 and opResultDes "x" produces onFailure("x"), while a
        // transport error uses the no-argument onFailure.
        CourseManager.videoRecord(userId, videoId, duration, address, sessionId, userDevice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> {
                    if (dto.getOpResult() == 0) {
                        mListener.onSuccess(dto, 3);
                    } else {
                        mListener.onFailure(dto.getOpResultDes());
                    }
                }, e -> {
                    e.printStackTrace();
                    mListener.onFailure();
                });
    }

    @Override
    public void watchVideos(int videoId, int userId, String isSee, Integer duration) {
        // Shares what 4 with getGoodCourse.
        http(CourseManager.watchVideos(videoId, userId, isSee, duration), 4);
    }

    @Override
    public void videos(Integer courseId, Integer userId, String userDevice, String sessionId) {
        // A ResponseDTO reply, so it goes through dto; what 2 matches joinCourse, sendComment and
        // getUserVideos.
        dto(CourseManager.videos(courseId, userId, userDevice, sessionId), 2);
    }

    @Override
    public void getUserVideos(int userId, int courseId, String sessionId, String userDevice) {
        http(CourseManager.getUserVideos(userId, courseId, sessionId, userDevice), 2);
    }

    @Override
    public void getExercise(int videoId, String sessionId, String userDevice) {
        http(CourseManager.getExercise(videoId, sessionId, userDevice), 1);
    }

    @Override
    public void getUserExercise(int userId, int videoId, String sessionId, String userDevice) {
        http(CourseManager.getUserExercise(userId, videoId, sessionId, userDevice), 1);
    }

    @Override
    public void submitExercise(String exerciseJson, int userId, String sessionId, String userDevice, int videoId) {
        http(CourseManager.submitExercise(exerciseJson, userId, sessionId, userDevice, videoId), 1);
    }

    @Override
    public void getRecommendCourse(int userId, int start, int length) {
        http(CourseManager.getRecommendCourse(userId, start, length), 2);
    }

    @Override
    public void getUserCourse(int userId, int start, int length, String sessionId, String userDevice) {
        http(CourseManager.getUserCourse(userId, start, length, sessionId, userDevice), 1);
    }

    @Override
    public void getVideoStart() {
        http(CourseManager.getVideoStart(), 1);
    }
}
