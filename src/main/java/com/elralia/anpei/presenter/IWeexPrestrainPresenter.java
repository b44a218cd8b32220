/*
 * Declares a single void download call that takes no arguments.
 */
package com.elralia.anpei.presenter;

/**
 * 更新下载
 */
public interface IWeexPrestrainPresenter {
    void downloadFile();
}
