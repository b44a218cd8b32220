package com.elralia.anpei.presenter;

/**
 * 课程详情获取
 */
public interface ICourseDetailPresenter {
    void getCourseDetail(int courseId);

    /**
     * personId is a boxed Integer and may be null, while the other ids are primitive ints.
     */
    void watchVideos(int videoId, int userId, String companyId, Integer personId);

    void countUserCourse(int sortId, int userId, String companyId, String userName);

    void judgeUserCourse(int userId, int courseId);

    void joinCourse(int courseId, int userId, String companyId, String userName);

    void getCourseVideos(int courseId);
}
