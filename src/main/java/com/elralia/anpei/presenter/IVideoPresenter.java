package com.elralia.anpei.presenter;

/**
 * 判断视频播放资格
 */
public interface IVideoPresenter {
    void watchVideos(int courseId, int videoId, String companyId, Integer personId);
    void videos(Integer courseId, Integer userId, String companyId, String name);
    /**
     * comeTime and leaveTime are adjacent Strings, so swapping them still compiles. personId is an
     * int here.
     */
    void videoRecord(int courseId, int personId, int userId, String comeTime, String leaveTime, String name);
    void getUserVideos(int sortId, int videoId, String companyId, String userId);
}
