/*
 * Reports watched-video progress through a course model created with this presenter as its
 * listener, and passes the model's HttpResult reply to the view.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IWatchVideoPresenter;
import com.elralia.anpei.view.IWatchVideoView;

public class WatchVideoPresenterImpl implements IWatchVideoPresenter,ICourseModel.ICourseListener {
    private IWatchVideoView mWatchVideoView;
    private ICourseModel mCourseModel;

    public WatchVideoPresenterImpl(IWatchVideoView watchVideoView){
        this.mWatchVideoView = watchVideoView;
        this.mCourseModel =new CourseModelImpl(this);
    }
    @Override
    public void watchVideos(int videoId, int userId, String isSee, Integer duration) {
        mCourseModel.watchVideos(videoId, userId, isSee, duration);
    }

    @Override
    public void onSuccess(HttpResult result, int flag) {
        if (mWatchVideoView != null){
            // The flag is ignored, so any HttpResult success goes to setWatchVideoBack. Both
            // failure callbacks and the ResponseDTO overload do nothing, so the view hears nothing
            // when the request fails.
            mWatchVideoView.setWatchVideoBack(result);
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFailure(String s) {

    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int flag) {

    }
}
