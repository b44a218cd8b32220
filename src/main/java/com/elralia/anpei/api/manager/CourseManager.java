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
    private static CourseService mCourseService = RetrofitManager.getRetrofit()
            .create(CourseService.class);


    public static Observable<ResponseDTO<List<UserAdvert>>> getTopCourse(Integer userId) {
        return mCourseService.getTopCourse(userId);
    }

    public static Observable<HttpResult<List<CourseDomain>>> getCourseDomain() {
        return mCourseService.getCourseDomain();
    }

    public static Observable<HttpResult<List<Course>>> getCourse(int page, int pageSize) {
        return mCourseService.getCourse(page, pageSize);
    }

    public static Observable<HttpResult<List<CourseSort>>> getCourseSort(int classDomainId) {
        return mCourseService.getCourseSort(classDomainId);
    }

    public static Observable<HttpResult<List<Course>>> getCourseBySortId(int classSortId, int companyId, int classDomainId,
                                                                         int page, int pageSize) {
        return mCourseService.getCourseBySortId(classSortId, companyId, classDomainId, page, pageSize);
    }

    public static Observable<HttpResult<List<AllCourse>>> getAllCourse(int companyId) {
        return mCourseService.getAllCourse(companyId);
    }

    public static Observable<HttpResult<List<Comment>>> getCourseComment(int classId, int page, int pageSize) {
        return mCourseService.getCourseComment(classId, page, pageSize);
    }

    public static Observable<HttpResult<List<Comment>>> sendComment(String courseId, String memo, float star,
                                                                    int classId, int userId) {
        return mCourseService.sendComment(courseId, memo, star, classId, userId);
    }

    public static Observable<HttpResult<List<Course>>> getCourseDetail(int classId){
        return mCourseService.getCourseDetail(classId);
    }
    public static Observable<HttpResult<String>> judgeUserCourse(int classId,int userId){
        return mCourseService.judgeUserCourse(classId,userId);
    }
    public static Observable<HttpResult<List<MyVideo>>> getCourseVideos(int classId){
        return mCourseService.getCourseVideos(classId);
    }

    public static Observable<HttpResult<String>> joinCourse(int isWechatApply, int classId, String ticket, String courseId) {
        return mCourseService.joinCourse(isWechatApply, classId, ticket, courseId);
    }
    public static Observable<HttpResult<List<Exercise>>> getExercise(int classId,String ticket,String courseId){
        return  mCourseService.getExercise(classId,ticket,courseId);
    }
    public static Observable<HttpResult<String>> submitExercise(String answer, int examDet, String courseId, String ticket, int userId) {
        return mCourseService.submitExercise(answer, examDet, courseId, ticket, userId);
    }

    public static Observable<HttpResult<List<MyVideo>>> getUserVideos(int classId, int userId, String ticket, String courseId) {
        return mCourseService.getUserVideos(classId, userId, ticket, courseId);
    }

    public static Observable<HttpResult<String>> watchVideos(int ClassDetId, int second, String ticket, Integer userId) {
        return mCourseService.watchVideos(ClassDetId, second, ticket, userId);
    }

    public static Observable<HttpResult<List<VideoStart>>> getVideoStart(){
        return mCourseService.getVideoStart();
    }

    public static Observable<HttpResult<String>> addLog(String ticket, String courseId, int userId, String memo, String businessData, String for_what) {
        return mCourseService.addLog(ticket, courseId, userId, memo, businessData, for_what);
    }

    public static Observable<HttpResult<String>> countUserCourse(int classId, int userId, String ticket, String courseId) {
        return mCourseService.countUserCourse(classId, userId, ticket, courseId);
    }

    public static Observable<HttpResult<List<Comment>>> getUserComment(int classId, int userId, String ticket, String courseId){
        return mCourseService.getUserComment(classId,userId,ticket,courseId);
    }

    public static Observable<HttpResult<List<UserCourse>>> getUserCourse(int companyId, int userId, int page,
                                                                         String ticket,String couresId) {
        return mCourseService.getUserCourse(companyId, userId, page,ticket,couresId);
    }
    public static Observable<HttpResult<List<UserCourse>>> getStudyCourse(int companyId, int userId, int page,
                                                                          String ticket, String couresId) {
        return mCourseService.getStudyCourse(companyId, userId, page,ticket,couresId);
    }
    public static Observable<HttpResult<List<Course>>> searchCourse(String key,int page, int userId) {
        return mCourseService.searchCourse(key, page, userId);
    }
    public static Observable<HttpResult<List<Course>>> getRecommendCourse(int userId, int sortId, int categoryId) {
        return mCourseService.getRecommendCourse(userId, sortId, categoryId);
    }
    public static Observable<HttpResult<List<UserExercise>>> getUserExercise(int userId,int courseId,String ticket,String sid){
        return mCourseService.getUserExercise(userId,courseId,ticket,sid);
    }

    public static Observable<HttpResult<List<Course>>> getHotCourse(int page, int number){
        return mCourseService.getHotCourse(page,number);
    }

    public static Observable<HttpResult<List<Course>>> getGoodCourse(int page, int number){
        return mCourseService.getGoodCourse(page,number);
    }


    public static Observable<ResponseDTO<List<Videos>>> videos(Integer userId, Integer classId, String ticket, String courseId){
        return mCourseService.videos(userId, classId, ticket, courseId);
    }


    public static Observable<ResponseDTO<TrainPlay>> trainPlay(Integer classId, String ticket, String courseId){
        return mCourseService.trainPlay(classId, ticket, courseId);
    }

    public static Observable<ResponseDTO<VideoRecord>> videoRecord(int classId, int fileId, int timeCount, String ticket, String courseId, String businessData) {
        return mCourseService.VideoRecord(classId, fileId, timeCount, ticket, courseId,businessData);
    }

    }
