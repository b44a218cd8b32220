/*
 * Declares three void course-list calls with identical signatures: int userId, page number, page
 * size, then the session Strings.
 */
package com.elralia.anpei.presenter;

/**
 * 获取学员课程
 */
public interface ITrainCoursePresenter {
    void getUserCourse(int userId, int pageNum, int pageSize, String sessionId, String userDevice);
    void getStudyCourse(int userId, int pageNum, int pageSize, String sessionId, String userDevice);
    void getFinishCourse(int userId, int pageNum, int pageSize, String sessionId, String userDevice);
}
