package com.elralia.anpei.presenter;

/**
 * 判断视频播放资格
 */
public interface IVideoPresenter {
    void watchVideos(int videoId, int userId, String isSee, Integer duration);
    void videos(Integer courseId, Integer userId, String userDevice, String sessionId);
    /**
     * address and sessionId are adjacent Strings, so swapping them still compiles. duration is an
     * int here.
     */
    void videoRecord(int userId, int videoId, int duration, String address, String sessionId, String userDevice);
    void getUserVideos(int userId, int courseId, String sessionId, String userDevice);
}
