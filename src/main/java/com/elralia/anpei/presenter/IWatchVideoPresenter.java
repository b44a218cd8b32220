package com.elralia.anpei.presenter;

/**
 * 判断视频播放资格
 */
public interface IWatchVideoPresenter {
    /**
     * Same signature as IVideoPresenter.watchVideos, where duration is a boxed Integer.
     */
    void watchVideos(int videoId, int userId, String isSee, Integer duration);
}
