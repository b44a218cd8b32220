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

    private ICourseListener mListener;

    public CourseModelImpl(ICourseListener listener) {
        this.mListener = listener;
    }

    private <T> void http(Observable<HttpResult<T>> observable, final int what) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> mListener.onSuccess(result, what), e -> {
                    e.printStackTrace();
                    mListener.onFailure();
                });
    }

    private <T> void dto(Observable<ResponseDTO<T>> observable, final int what) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> mListener.onSuccess(dto, what), e -> {
                    e.printStackTrace();
                    mListener.onFailure();
                });
    }

    @Override
    public void getCourseSort(int sortId) {
        http(CourseManager.getCourseSort(sortId), 1);
    }

    @Override
    public void searchCourse(String courseName, int page, int pageSize) {
        http(CourseManager.searchCourse(courseName, page, pageSize), 1);
    }

    @Override
    public void getCourseBySortId(int sortId, int page, int pageSize, int companyId, int userId) {
        http(CourseManager.getCourseBySortId(sortId, page, pageSize, companyId, userId), 1);
    }

    @Override
    public void getAllCourse(int companyId) {
        http(CourseManager.getAllCourse(companyId), 1);
    }

    @Override
    public void getHotCourse(int page, int companyId) {
        http(CourseManager.getHotCourse(page, companyId), 3);
    }

    @Override
    public void getGoodCourse(int page, int companyId) {
        http(CourseManager.getGoodCourse(page, companyId), 4);
    }

    @Override
    public void getTopCourse(Integer courseId) {
        dto(CourseManager.getTopCourse(courseId), 1);
    }

    @Override
    public void getCourseDetail(int courseId) {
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
    public void getCourseComment(int courseId, int nPage, int userId) {
        http(CourseManager.getCourseComment(courseId, nPage, userId), 1);
    }

    @Override
    public void getUserComment(int courseId, int userId, String userName, String type) {
        http(CourseManager.getUserComment(courseId, userId, userName, type), 3);
    }

    @Override
    public void getCourse(int courseId, int userId) {
        http(CourseManager.getCourse(courseId, userId), 1);
    }

    @Override
    public void judgeUserCourse(int courseId, int userId) {
        http(CourseManager.judgeUserCourse(courseId, userId), 3);
    }

    @Override
    public void joinCourse(int courseId, int userId, String userName, String type) {
        http(CourseManager.joinCourse(courseId, userId, userName, type), 2);
    }

    @Override
    public void countUserCourse(int courseId, int userId, String userName, String type) {
        http(CourseManager.countUserCourse(courseId, userId, userName, type), 5);
    }

    @Override
    public void sendComment(String message, String name, float score, int courseId, int user) {
        http(CourseManager.sendComment(message, name, score, courseId, user), 2);
    }

    @Override
    public void addLog(String action, String path, int module, String param, String remoteAddress, String userChoose) {
        http(CourseManager.addLog(action, path, module, param, remoteAddress, userChoose), 2);
    }

    @Override
    public void getStudyCourse(int userId, int courseId, int page, String mobile, String type) {
        http(CourseManager.getStudyCourse(userId, courseId, page, mobile, type), 2);
    }

    /**
     * 上传观看记录：成功的回复不交给界面（what 3 无人处理），服务器拒绝时把 opResultDes 交给 onFailure(String)。
     */
    @Override
    public void videoRecord(int courseId, int videoId, int seekTime, String userId, String userName, String type) {
        CourseManager.videoRecord(courseId, videoId, seekTime, userId, userName, type)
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
    public void watchVideos(int courseId, int userId, String phone, Integer type) {
        http(CourseManager.watchVideos(courseId, userId, phone, type), 4);
    }

    @Override
    public void videos(Integer videoId, Integer seekTime, String userName, String userId) {
        dto(CourseManager.videos(videoId, seekTime, userName, userId), 2);
    }

    @Override
    public void getUserVideos(int courseId, int userId, String userName, String type) {
        http(CourseManager.getUserVideos(courseId, userId, userName, type), 2);
    }

    @Override
    public void getExercise(int t, String name, String phone) {
        http(CourseManager.getExercise(t, name, phone), 1);
    }

    @Override
    public void getUserExercise(int courseId, int userId, String userName, String type) {
        http(CourseManager.getUserExercise(courseId, userId, userName, type), 1);
    }

    @Override
    public void submitExercise(String answer, int nPage, String token, String code, int courseId) {
        http(CourseManager.submitExercise(answer, nPage, token, code, courseId), 1);
    }

    @Override
    public void getRecommendCourse(int page, int companyId, int studyType) {
        http(CourseManager.getRecommendCourse(page, companyId, studyType), 2);
    }

    @Override
    public void getUserCourse(int page, int size, int type, String name, String phone) {
        http(CourseManager.getUserCourse(page, size, type, name, phone), 1);
    }

    @Override
    public void getVideoStart() {
        http(CourseManager.getVideoStart(), 1);
    }
}
