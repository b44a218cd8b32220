package com.elralia.anpei.presenter;

/**
 * 简介获取课程详情
 */
public interface IBriefPresenter {
    /**
     * Takes a primitive int, so a null id cannot be passed.
     */
    void getCourseDetail(int courseId);
}
