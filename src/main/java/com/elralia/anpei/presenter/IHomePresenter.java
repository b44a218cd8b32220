/*
 * Declares two void paged course queries, and only the second takes userId.
 */
package com.elralia.anpei.presenter;

/**
 * 课程搜索接口
 */
public interface IHomePresenter {
    void getCourse(int pageIndex, int pageSize);

    void getRecommendCourse(int userId, int pageIndex, int pageSize);
}
