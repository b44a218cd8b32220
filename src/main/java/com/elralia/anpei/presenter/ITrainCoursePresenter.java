package com.elralia.anpei.presenter;

/**
 * 获取学员课程
 */
public interface ITrainCoursePresenter {
    void getUserCourse(int status, int pageIndex, int maxCount, String cmp_id, String cmp_name);
    /**
     * getStudyCourse and getFinishCourse share a signature, so swapping them still compiles.
     */
    void getStudyCourse(int course_id, int order_status, int userId, String cmp_id, String cmp_name);
    void getFinishCourse(int course_id, int order_status, int userId, String cmp_id, String cmp_name);
}
