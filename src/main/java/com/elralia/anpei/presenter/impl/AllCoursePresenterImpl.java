/*
 * Asks a course model for all courses of one company and hands the raw HttpResult to the
 * all-course view. The constructor passes this presenter to the model as its listener, and replies
 * come back through the listener callbacks.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IAllCoursePresenter;
import com.elralia.anpei.view.IAllCourseView;

public class AllCoursePresenterImpl implements IAllCoursePresenter,ICourseModel.ICourseListener {

    private IAllCourseView mAllCourseView;
    private ICourseModel mCourseModel;

    public AllCoursePresenterImpl(IAllCourseView allCourseView) {
        this.mAllCourseView = allCourseView;
        mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void getAllCourse(int companyId) {
        mCourseModel.getAllCourse(companyId);
    }

    @Override
    public void onSuccess(HttpResult result, int requestCode) {
        // Any HttpResult reply reaches the view whatever its request code. The null check keeps a
        // reply from throwing when no view was given.
        if (mAllCourseView != null){
            mAllCourseView.setAllCourse(result);
        }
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
