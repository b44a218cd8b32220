/*
 * Declares two void exam calls, and only check also takes userDevice.
 */
package com.elralia.anpei.presenter;

/**
 * 参加考试
 */
public interface IJoinExamPresenter {
    void jionExam(Integer userId, Integer examId, String sessionId);
    void check(Integer userId, Integer examId, String sessionId, String userDevice);
}
