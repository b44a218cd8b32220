package com.elralia.anpei.presenter;

/**
 * 获取推广课程与我的课程
 */
public interface IHomeTopPresenter {
    /**
     * userId is a boxed Integer and may be null, while getMyCourse takes primitives.
     */
    void getTopCourse(Integer userId);
    void getMyCourse(int userId, int pageIndex, int pageSize, String sessionId, String userDevice);
}
