/*
 * Loads course lists for an ITrainCourseView through getUserCourse, getFinishCourse and
 * getStudyCourse. Each one shows progress and passes the same paging, session and device arguments
 * to UserModelImpl. Results return through this presenter as the model's listener. The HttpResult
 * success callback fills the view and hides progress, and onFailure only hides progress.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.IUserModel;
import com.elralia.anpei.model.impl.UserModelImpl;
import com.elralia.anpei.presenter.ITrainCoursePresenter;
import com.elralia.anpei.view.ITrainCourseView;

public class TrainCoursePresenterImpl implements ITrainCoursePresenter, IUserModel.IUserListener {

    private ITrainCourseView mTrainCourseView;
    private IUserModel mUserModel;

    public TrainCoursePresenterImpl(ITrainCourseView trainCourseView) {
        this.mTrainCourseView = trainCourseView;
        // Passing this makes the presenter the model's IUserListener, so all three requests answer
        // through the callbacks below.
        mUserModel = new UserModelImpl(this);
    }

    @Override
    public void getUserCourse(int userId, int pageNum, int pageSize, String sessionId, String userDevice) {
        mTrainCourseView.showProgress();
        mUserModel.getUserCourse(userId, pageNum, pageSize, sessionId, userDevice);
    }

    @Override
    public void getFinishCourse(int userId, int pageNum, int pageSize, String sessionId, String userDevice) {
        mTrainCourseView.showProgress();
        mUserModel.getFinishCourse(userId, pageNum, pageSize, sessionId, userDevice);
    }

    @Override
    public void getStudyCourse(int userId, int pageNum, int pageSize, String sessionId, String userDevice) {
        mTrainCourseView.showProgress();
        mUserModel.getStudyCourse(userId, pageNum, pageSize, sessionId, userDevice);
    }

    @Override
    public void onSuccess(ResponseDTO result, int way) {

    }

    @Override
    public void onFailure() {
        mTrainCourseView.hideProgress();
    }

    @Override
    public void onSuccess(HttpResult result, int way) {
        // The way argument is not read, so a reply to any of the three requests lands in
        // setTrainCourse in the same way.
        if (mTrainCourseView != null) {
            mTrainCourseView.setTrainCourse(result);
            mTrainCourseView.hideProgress();
        }
    }

}
