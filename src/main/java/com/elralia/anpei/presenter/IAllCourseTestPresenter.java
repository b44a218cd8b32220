package com.elralia.anpei.presenter;

/**
 * 所有课程，热门课程，精品课程
 */
public interface IAllCourseTestPresenter {
    /**
     * Only getTopCourse takes a boxed Integer, so its userId may be null.
     */
    void getTopCourse(Integer userId);
    void getRecommendCourse(int userId, int currentPage, int pageSize);
    void getHotCourse(int currentPage, int pageSize);
    void getGoodCourse(int currentPage, int pageSize);

}
