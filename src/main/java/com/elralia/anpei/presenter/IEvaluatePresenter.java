package com.elralia.anpei.presenter;

/**
 * 课程评价
 */
public interface IEvaluatePresenter {
    /**
     * Here sortId is a String, while courseId and userId are ints.
     */
    void sendComment(String sortId, String comment, float value, int userId, int courseId);
    void getCourseComment(int courseId, int start, int limit);
    void getUserComment(int courseId, int userId, String companyId, String userName);
}
