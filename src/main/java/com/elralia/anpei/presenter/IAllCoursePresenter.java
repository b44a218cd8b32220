package com.elralia.anpei.presenter;

/**
 * 所有课程
 */
public interface IAllCoursePresenter {
    /**
     * companyId is a primitive int here, so callers cannot pass null.
     */
    void getAllCourse(int companyId);
}
