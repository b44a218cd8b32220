/*
 * Declares one void call keyed by primitive int userId and videoId.
 */
package com.elralia.anpei.presenter;

/**
 * 用户练习结果获取
 */
public interface IExerciseResultPresenter {
    void getUserExercise(int userId, int videoId, String sessionId, String userDevice);
}
