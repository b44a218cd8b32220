package com.elralia.anpei.presenter;

/**
 * 课程评价
 */
public interface IEvaluatePresenter {
    /**
     * Here time is a String, while courseId and userId are ints.
     */
    void sendComment(String content, String time, float score, int userId, int courseId);
    void getCourseComment(int courseId, int start, int limit);
    void getUserComment(int courseId, int userId, String sessionId, String userDevice);
}
