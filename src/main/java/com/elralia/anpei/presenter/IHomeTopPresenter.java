package com.elralia.anpei.presenter;

/**
 * 获取推广课程与我的课程
 */
public interface IHomeTopPresenter {
    /**
     * maxCount is a boxed Integer and may be null, while getMyCourse takes primitives.
     */
    void getTopCourse(Integer maxCount);
    void getMyCourse(int status, int userId, int pageIndex, String cmp_id, String cmp_name);
}
