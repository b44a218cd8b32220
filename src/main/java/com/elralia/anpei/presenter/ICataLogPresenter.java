package com.elralia.anpei.presenter;

public interface ICataLogPresenter {
    void getCourseVideos(int courseId);

    /**
     * Here userId is an int, but in videos below it is an Integer.
     */
    void getUserVideos(int userId, int courseId, String sessionId, String userDevice);

    void videos(Integer courseId, Integer userId, String userDevice, String sessionId);
}
