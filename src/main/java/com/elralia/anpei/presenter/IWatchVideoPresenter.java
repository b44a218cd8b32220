package com.elralia.anpei.presenter;

/**
 * 判断视频播放资格
 */
public interface IWatchVideoPresenter {
    /**
     * Same signature as IVideoPresenter.watchVideos, where personId is a boxed Integer.
     */
    void watchVideos(int courseId, int videoId, String companyId, Integer personId);
}
