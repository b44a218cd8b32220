/*
 * Declares the course API: paged catalog listings, course detail, comments, videos, exercises,
 * enrollment and watch logging. Most user-specific calls also carry sessionId and userDevice, so
 * they need a logged-in session first. Two response wrappers are mixed: older endpoints return
 * HttpResult and newer ones ResponseDTO, so callers unpack each differently. All calls are RxJava
 * Observables and send nothing until subscribed.
 */
package com.elralia.anpei.api.service;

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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Api引用地址
 */
public interface CourseService {
    /**
     * duration is a boxed Integer, so passing null removes it from the query string, while the
     * primitive videosId and userId are always sent; isSee is passed through as a plain string.
     */
    @GET("/pre_course/watchVideos")
    Observable<HttpResult<String>> watchVideos(@Query("videosId") int videosId,
                                               @Query("userId")int userId,
                                               @Query("isSee") String isSee,
                                               @Query("duration")Integer duration);
    /**
     * joinCourse and countUserCourse post the same four form fields to different endpoints; the
     * sessionId and userDevice pair identifies the caller to the server.
     */
    @FormUrlEncoded
    @POST("/pre_user/joinCourse")
    Observable<HttpResult<String>> joinCourse(@Field("courseId")int courseId,
                                              @Field("userId")int userId,
                                              @Field("sessionId")String sessionId,
                                              @Field("userDevice")String userDevice
    );
    @FormUrlEncoded
    @POST("/pre_user/countUserCourse")
    Observable<HttpResult<String>> countUserCourse(@Field("courseId")int courseId,
                                                   @Field("userId")int userId,
                                                   @Field("sessionId")String sessionId,
                                                   @Field("userDevice")String userDevice
    );
    /**
     * exerciseJson is a single form field, so structured answers must be serialized to one string
     * before the call; the other four values are sent beside it.
     */
    @FormUrlEncoded
    @POST("/pre_exercise/submitExercise")
    Observable<HttpResult<String>> submitExercise(
            @Field("exerciseJson")String exerciseJson,
            @Field("userId")int userId,
            @Field("sessionId")String sessionId,
            @Field("userDevice")String userDevice,
            @Field("videosId")int videosId
    );
    /**
     * phoneModel is an int, while loginDate and both version values are strings the caller
     * formats; no session pair is sent, so this can run without a login.
     */
    @FormUrlEncoded
    @POST("/pre_log/addLog")
    Observable<HttpResult<String>> addLog(
            @Field("logIp")String logIp,
            @Field("loginDate")String loginDate,
            @Field("phoneModel")int phoneModel,
            @Field("systemVersion")String systemVersion,
            @Field("softVersion")String softVersion,
            @Field("uuidString")String uuidString
    );

    //影视轮播
    @GET("/pre_videos/getSmallVideos")
    Observable<HttpResult<List<VideoStart>>> getVideoStart();

    /**
     * 获取课程信息
     *
     * @param start  开始位置
     * @param length 长度
     * @return 课程
     */
    @GET("/pre_course/getCourse")
    Observable<HttpResult<List<Course>>> getCourse(@Query("start") int start, @Query("length") int length);

    /**
     * 获取课程信息
     *
     * @param companyId 公司id
     * @return 课程
     */
    @GET("/pre_course/getAllCourse")
    Observable<HttpResult<List<AllCourse>>> getAllCourse(@Query("companyId") int companyId);

    /**
     * Per the paging convention documented on getCourse, start is a position and length a count:
     * start 20 with length 10 asks for items 20 to 29. The course name travels URL-encoded in the
     * query.
     */
    @GET("/pre_course/searchCourse")
    Observable<HttpResult<List<Course>>> searchCourse(@Query("courseName") String name, @Query("start") int start, @Query("length") int length);

    /**
     * All five ints are always sent; type is passed as an extra selector beside the domain and
     * sort ids.
     */
    @GET("/pre_course/getCourseBySortId")
    Observable<HttpResult<List<Course>>> getCourseBySortId(@Query("domainId") int domainId, @Query("courseSortId") int courseSortId, @Query("start") int start, @Query("length") int length, @Query("type") int type);

    @GET("/pre_course/getRecommendCourse")
    Observable<HttpResult<List<Course>>> getRecommendCourse(@Query("userId") int userId, @Query("start") int start, @Query("length") int length);

    @GET("/pre_course/getGoodCourse")
    Observable<HttpResult<List<Course>>> getGoodCourse(@Query("start") int start, @Query("length") int length);

    @GET("/pre_course/getHotCourse")
    Observable<HttpResult<List<Course>>> getHotCourse(@Query("start") int start, @Query("length") int length);

    /**
     * 获取课程信息
     *
     * @param userId 用户id
     * @return 用户购买课程
     */
    @GET("/pre_user/getUserCourse")
    Observable<HttpResult<List<UserCourse>>> getUserCourse(@Query("userId") int userId, @Query("start") int start, @Query("length") int length, @Query("sessionId") String sessionId, @Query("userDevice") String userDevice);
    /**
     * 获取学习课程信息
     *
     * @param userId 用户id
     * @return 用户购买课程
     */
    @GET("/pre_user/getStudyCourse")
    Observable<HttpResult<List<UserCourse>>> getStudyCourse(@Query("userId") int userId, @Query("start") int start, @Query("length") int length,@Query("sessionId") String sessionId, @Query("userDevice") String userDevice);

    /**
     * Detail comes back as a list even for one course id, so a caller reads the first element and
     * must handle an empty list.
     */
    @GET("/pre_course/getCourseDetail")
    Observable<HttpResult<List<Course>>> getCourseDetail(@Query("courseId") int courseId);

    @GET("/pre_course/getCourseDomain")
    Observable<HttpResult<List<CourseDomain>>> getCourseDomain();

    @GET("/pre_course/getCourseSort")
    Observable<HttpResult<List<CourseSort>>> getCourseSort(@Query("courseDomainId") int id);

    @GET("/pre_course/getCourseComment")
    Observable<HttpResult<List<Comment>>> getCourseComment(@Query("courseId") int courseId, @Query("start") int start, @Query("length") int length);

    /**
     * The user id parameter is named usrId here but is sent as the userId query key; the session
     * pair must match that user.
     */
    @GET("/pre_user/getUserComment")
    Observable<HttpResult<List<Comment>>> getUserComment(@Query("courseId") int courseId, @Query("userId") int usrId, @Query("sessionId") String sessionId, @Query("userDevice") String userDevice);

    /**
     * Needs no session values; the answer arrives only as the String payload of HttpResult.
     */
    @GET("/pre_course/judgeUserCourse")
    Observable<HttpResult<String>> judgeUserCourse(@Query("userId") int userId, @Query("courseId") int courseId);

    /**
     * This takes only a course id and no session; getUserVideos below adds the user id and the
     * session pair for the same course.
     */
    @GET("/pre_course/getCourseVideos")
    Observable<HttpResult<List<MyVideo>>> getCourseVideos(@Query("courseId") int courseId);

    @GET("/pre_user/getUserVideos")
    Observable<HttpResult<List<MyVideo>>> getUserVideos(@Query("userId") int userId, @Query("courseId") int courseId, @Query("sessionId") String sessionId, @Query("userDevice") String userDevice);

    /**
     * Every comment value, including its text, goes in the URL query string, which Retrofit
     * URL-encodes; commentRank is formatted from a float, so 4.5 is sent as "4.5".
     */
    @GET("/pre_course/sendComment")
    Observable<HttpResult<List<Comment>>> sendComment(@Query("commentContent") String commentContent,
                                                      @Query("commentTime") String commentTime,
                                                      @Query("commentRank") float commentRank,
                                                      @Query("userId") int userId,
                                                      @Query("courseId") int courseId);

    /**
     * This variant is keyed by user and video; getExercise below omits the user id and is keyed by
     * video with the session pair.
     */
    @GET("/pre_exercise/getUserExercise")
    Observable<HttpResult<List<UserExercise>>> getUserExercise(@Query("userId") int userId,
                                                               @Query("videosId") int videoId,
                                                               @Query("sessionId") String sessionId,
                                                               @Query("userDevice") String userDevice
    );

    @GET("/pre_exercise/getExercise")
    Observable<HttpResult<List<Exercise>>> getExercise(@Query("videosId") int videoId,@Query("sessionId") String sessionId,
                                                       @Query("userDevice") String userDevice);

    //视频停留统计
    @POST("/pre_course/video/record")
    Observable<ResponseDTO<VideoRecord>> VideoRecord(@Query("userId") Integer userId,
                                                     @Query("videoId") Integer videoId,
                                                     @Query("duration") Integer duration,
                                                     @Query("address") String address,
                                                     @Query("sessionId") String sessionId,
                                                     @Query("userDevice") String userDevice);

    /**
     * Boxed Integer ids are dropped from the query when null rather than sent as zero; userDevice
     * comes before sessionId here, the reverse of the older methods, so callers passing two
     * strings must follow this order.
     */
    @GET("/pre_course/videos")
    Observable<ResponseDTO<List<Videos>>> videos(@Query("courseId") Integer courseId,
                                                 @Query("userId") Integer userId,
                                                 @Query("userDevice") String userDevice,
                                                 @Query("sessionId") String sessionId);

    /**
     * Same parameter order as videos: userDevice first, then sessionId; a null userId removes that
     * parameter.
     */
    @GET("/pre_user/train_play")
    Observable<ResponseDTO<TrainPlay>> trainPlay(@Query("userId") Integer userId,
                                                 @Query("userDevice") String userDevice,
                                                 @Query("sessionId") String sessionId);

    //banner
    @GET("/pre_advert/getUserAdvert")
    Observable<ResponseDTO<List<UserAdvert>>> getTopCourse(@Query("userId") int userId);

}
