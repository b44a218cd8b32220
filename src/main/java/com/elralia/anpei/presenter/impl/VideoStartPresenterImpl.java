/*
 * Requests the video start data through a course model that calls back into this presenter, and
 * hands each HttpResult success to the view.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IVideoStartPresenter;
import com.elralia.anpei.view.IVideoStartView;

public class VideoStartPresenterImpl implements IVideoStartPresenter, ICourseModel.ICourseListener {
    private IVideoStartView mVideoStartView;
    private ICourseModel mCourseModel;

    public  VideoStartPresenterImpl(IVideoStartView videoStartView){
        this.mVideoStartView = videoStartView;
        this.mCourseModel =new CourseModelImpl(this);
    }
    @Override
    public void getVideoStart() {
        mCourseModel.getVideoStart();
    }

    @Override
    public void onSuccess(HttpResult result, int flag) {
        // The flag is not checked, so every HttpResult success goes to setVideoStart; failures and
        // ResponseDTO results fall into the empty methods below and never reach the view.
        if (mVideoStartView != null)
            mVideoStartView.setVideoStart(result);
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
