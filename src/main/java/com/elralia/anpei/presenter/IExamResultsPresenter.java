/*
 * Declares two void exam calls keyed by nullable Integer userId and examId.
 */
package com.elralia.anpei.presenter;

public interface IExamResultsPresenter {
    void restartTestExam4App(Integer userId, String userDevice,String sessionId, Integer examId);
    void getResult(Integer userId, Integer examId,String sessionId);
}
