/*
 * Static facade over the CourseService Retrofit interface for course browsing, enrolment, video
 * playback, exercises, comments and usage logging. Every method passes its arguments straight
 * through in the same order and returns the service's Observable untouched, so subscribing,
 * threading and error handling are left to the caller. Two response wrappers are in use: most
 * calls yield HttpResult, while getTopCourse, videos, trainPlay and videoRecord yield ResponseDTO.
 * Callers must read each result through the wrapper its method declares. Calls tied to a logged-in
 * user also carry a sessionId and userDevice pair supplied by the caller.
 */
package com.elralia.anpei.api.manager;

import com.elralia.anpei.api.RetrofitManager;
import com.elralia.anpei.api.service.CourseService;
import com.elralia.anpei.bean.AllCourse;
import com.elralia.anpei.bean.Comment;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.CourseDomain;
import com.elralia.anpei.bean.CourseSort;
import com.elralia.anpei.bean.Exercise;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.MyVideo;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.TrainPlay;
import com.elralia.anpei.bean.UserAdvert;
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.bean.UserExercise;
import com.elralia.anpei.bean.VideoStart;
import com.elralia.anpei.bean.Videos;
import com.elralia.anpei.bean.rxListenerClass.VideoRecord;

import java.util.List;

import rx.Observable;

/**
 * @Description 课程
 */

public class CourseManager {
    /**
     * Created once on class load from RetrofitManager's shared Retrofit and reused by every
     * method. It is separate from the CompanyService used by CompanyManager, even where method
     * names such as getCourseDomain match.
     */
    private static CourseService mCourseService = RetrofitManager.getRetrofit()
            .create(CourseService.class);


    /**
     * Takes a boxed Integer, so a null userId is forwarded to the service as is rather than
     * failing here.
     */
    public static Observable<ResponseDTO<List<UserAdvert>>> getTopCourse(Integer userId) {
        return mCourseService.getTopCourse(userId);
    }

    public static Observable<HttpResult<List<CourseDomain>>> getCourseDomain() {
        return mCourseService.getCourseDomain();
    }

    /**
     * Paging parameters differ across this class. getCourse and getCourseComment take page and
     * pageSize; getHotCourse and getGoodCourse take page and number; the by-sort, user, study,
     * search and recommend lists take start and length. Values are forwarded without conversion,
     * so callers must supply the form each service method expects.
     */
    public static Observable<HttpResult<List<Course>>> getCourse(int page, int pageSize) {
        return mCourseService.getCourse(page, pageSize);
    }

    public static Observable<HttpResult<List<CourseSort>>> getCourseSort(int classDomainId) {
        return mCourseService.getCourseSort(classDomainId);
    }

    /**
     * domainId and courseSortId pair by name with the ids from getCourseDomain and getCourseSort;
     * type is forwarded unchanged.
     */
    public static Observable<HttpResult<List<Course>>> getCourseBySortId(int domainId, int courseSortId, int start,
                                                                         int length, int type) {
        return mCourseService.getCourseBySortId(domainId, courseSortId, start, length, type);
    }

    public static Observable<HttpResult<List<AllCourse>>> getAllCourse(int companyId) {
        return mCourseService.getAllCourse(companyId);
    }

    public static Observable<HttpResult<List<Comment>>> getCourseComment(int classId, int page, int pageSize) {
        return mCourseService.getCourseComment(classId, page, pageSize);
    }

    /**
     * Posting a comment returns a list of Comment rather than a status string; commentTime is sent
     * as a preformatted string and star as a float.
     */
    public static Observable<HttpResult<List<Comment>>> sendComment(String commentContent, String commentTime, float star,
                                                                    int userId, int courseId) {
        return mCourseService.sendComment(commentContent, commentTime, star, userId, courseId);
    }

    public static Observable<HttpResult<List<Course>>> getCourseDetail(int classId){
        return mCourseService.getCourseDetail(classId);
    }
    public static Observable<HttpResult<String>> judgeUserCourse(int userId,int courseId){
        return mCourseService.judgeUserCourse(userId,courseId);
    }
    public static Observable<HttpResult<List<MyVideo>>> getCourseVideos(int classId){
        return mCourseService.getCourseVideos(classId);
    }

    public static Observable<HttpResult<String>> joinCourse(int courseId, int userId, String sessionId, String userDevice) {
        return mCourseService.joinCourse(courseId, userId, sessionId, userDevice);
    }
    public static Observable<HttpResult<List<Exercise>>> getExercise(int videoId,String sessionId,String userDevice){
        return  mCourseService.getExercise(videoId,sessionId,userDevice);
    }
    public static Observable<HttpResult<String>> submitExercise(String answer, int userId, String sessionId, String userDevice, int videosId) {
        return mCourseService.submitExercise(answer, userId, sessionId, userDevice, videosId);
    }

    public static Observable<HttpResult<List<MyVideo>>> getUserVideos(int userId, int courseId, String sessionId, String userDevice) {
        return mCourseService.getUserVideos(userId, courseId, sessionId, userDevice);
    }

    /**
     * isSee is a string and duration a boxed Integer, and both are sent exactly as given.
     */
    public static Observable<HttpResult<String>> watchVideos(int videosId, int userId, String isSee, Integer duration) {
        return mCourseService.watchVideos(videosId, userId, isSee, duration);
    }

    public static Observable<HttpResult<List<VideoStart>>> getVideoStart(){
        return mCourseService.getVideoStart();
    }

    /**
     * phoneModel is an int while systemVersion, softVersion and uuidString are strings; all six
     * values are forwarded in this order.
     */
    public static Observable<HttpResult<String>> addLog(String logIp, String loginDate, int phoneModel, String systemVersion, String softVersion, String uuidString) {
        return mCourseService.addLog(logIp, loginDate, phoneModel, systemVersion, softVersion, uuidString);
    }

    public static Observable<HttpResult<String>> countUserCourse(int courseId, int userId, String sessionId, String userDevice) {
        return mCourseService.countUserCourse(courseId, userId, sessionId, userDevice);
    }

    public static Observable<HttpResult<List<Comment>>> getUserComment(int courseId, int userId, String sessionId, String userDevice){
        return mCourseService.getUserComment(courseId,userId,sessionId,userDevice);
    }

    public static Observable<HttpResult<List<UserCourse>>> getUserCourse(int userId, int start, int length,
                                                                         String sessionId,String userDevice) {
        return mCourseService.getUserCourse(userId, start, length,sessionId,userDevice);
    }
    public static Observable<HttpResult<List<UserCourse>>> getStudyCourse(int userId, int start, int length,
                                                                          String sessionId, String userDevice) {
        return mCourseService.getStudyCourse(userId, start, length,sessionId,userDevice);
    }
    public static Observable<HttpResult<List<Course>>> searchCourse(String key,int start, int length) {
        return mCourseService.searchCourse(key, start, length);
    }
    public static Observable<HttpResult<List<Course>>> getRecommendCourse(int userId, int start, int length) {
        return mCourseService.getRecommendCourse(userId, start, length);
    }
    public static Observable<HttpResult<List<UserExercise>>> getUserExercise(int userId,int videoId,String sessionId,String userDevice){
        return mCourseService.getUserExercise(userId,videoId,sessionId,userDevice);
    }

    public static Observable<HttpResult<List<Course>>> getHotCourse(int page, int number){
        return mCourseService.getHotCourse(page,number);
    }

    public static Observable<HttpResult<List<Course>>> getGoodCourse(int page, int number){
        return mCourseService.getGoodCourse(page,number);
    }


    /**
     * Unlike most calls here, videos and trainPlay take userDevice before sessionId. Swapping the
     * two arguments at a call site still compiles but sends each value in the other's place.
     */
    public static Observable<ResponseDTO<List<Videos>>> videos(Integer courseId, Integer userId, String userDevice, String sessionId){
        return mCourseService.videos(courseId, userId, userDevice, sessionId);
    }


    public static Observable<ResponseDTO<TrainPlay>> trainPlay(Integer userId, String userDevice, String sessionId){
        return mCourseService.trainPlay(userId, userDevice, sessionId);
    }

    /**
     * Here the order goes back to sessionId then userDevice, and the call goes to the service
     * method named VideoRecord with a capital V.
     */
    public static Observable<ResponseDTO<VideoRecord>> videoRecord(int userId, int videoId, int duration, String address, String sessionId, String userDevice) {
        return mCourseService.VideoRecord(userId, videoId, duration, address, sessionId,userDevice);
    }

    }
