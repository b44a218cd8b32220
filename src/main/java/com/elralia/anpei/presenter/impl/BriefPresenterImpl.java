/*
 * Fetches one course's detail through a course model and passes each HttpResult reply to the brief
 * view. The constructor passes this presenter to the model as its listener, so the reply comes
 * back through onSuccess.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IBriefPresenter;
import com.elralia.anpei.view.IBriefView;

public class BriefPresenterImpl implements IBriefPresenter,ICourseModel.ICourseListener {

    private IBriefView mBriefView;
    private ICourseModel mCourseModel;


    public BriefPresenterImpl(IBriefView briefView) {
        this.mBriefView = briefView;
        mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void getCourseDetail(int courseId) {
        mCourseModel.getCourseDetail(courseId);
    }

    @Override
    public void onSuccess(HttpResult result, int requestCode) {
        // No request code is checked, so any HttpResult the model reports is treated as the course
        // detail.
        mBriefView.setCourseDetail(result);
    }

    @Override
    public void onSuccess(ResponseDTO dto, int requestCode) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFailure(String message) {

    }
}
