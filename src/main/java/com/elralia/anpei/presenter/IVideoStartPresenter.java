/*
 * Declares a single void call that takes no arguments.
 */
package com.elralia.anpei.presenter;

/**
 * 首页开始视频获取
 */
public interface IVideoStartPresenter {
    void getVideoStart();
}
