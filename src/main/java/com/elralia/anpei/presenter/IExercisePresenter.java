package com.elralia.anpei.presenter;

/**
 * 习题获取
 */
public interface IExercisePresenter {
    /**
     * The video id is a primitive int, and the session values are Strings.
     */
    void getExercise(int videoId, String sessionId, String userDevice);
}
