package com.elralia.anpei.presenter;

/**
 * 用户课程习题提交
 */
public interface IExerciseSubmitPresenter {
    /**
     * exerciseJson and sessionId are Strings, and userId and videoId are primitive ints.
     */
    void submitExercise(String exerciseJson, int userId, String sessionId, String userDevice, int videoId);
}
