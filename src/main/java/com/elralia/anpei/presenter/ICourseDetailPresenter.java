package com.elralia.anpei.presenter;

/**
 * 课程详情获取
 */
public interface ICourseDetailPresenter {
    void getCourseDetail(int courseId);

    /**
     * duration is a boxed Integer and may be null, while the ids are primitive ints.
     */
    void watchVideos(int videoId, int userId, String isSee, Integer duration);

    void countUserCourse(int courseId, int userId, String sessionId, String userDevice);

    void judgeUserCourse(int userId, int courseId);

    void joinCourse(int courseId, int userId, String sessionId, String userDevice);

    void getCourseVideos(int courseId);
}
