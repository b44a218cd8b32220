package com.elralia.anpei.presenter;

/**
 * 所有课程，热门课程，精品课程
 */
public interface IAllCourseTestPresenter {
    /**
     * Only getTopCourse takes a boxed Integer, so its sortId may be null.
     */
    void getTopCourse(Integer sortId);
    void getRecommendCourse(int sortId, int pageIndex, int companyId);
    void getHotCourse(int sortId, int pageIndex);
    void getGoodCourse(int sortId, int pageIndex);

}
