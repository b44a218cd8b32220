/*
 * Loads a page of courses for a sort id and shows them in a list view. getCourseBySortId shows
 * progress and delegates to a CourseModelImpl whose listener is this presenter. When the view is
 * set, onSuccess passes the HttpResult on and hides progress. onFailure hides progress without
 * showing anything.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IFreePayPresenter;
import com.elralia.anpei.view.IFreePayView;

public class FreePayPresenterImpl implements IFreePayPresenter, ICourseModel.ICourseListener {

    private IFreePayView mFreePayView;
    private ICourseModel mCourseModel;


    public FreePayPresenterImpl(IFreePayView mFreePayView) {
        this.mFreePayView = mFreePayView;
        this.mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void getCourseBySortId(int domainId, int courseSortId, int start, int length, int type) {
        mFreePayView.showProgress();
        // start and length are passed through unchanged, so paging arithmetic is left to the
        // caller and the model.
        mCourseModel.getCourseBySortId(domainId, courseSortId, start, length, type);
    }

    @Override
    public void onSuccess(HttpResult httpResult, int what) {
        if (mFreePayView != null) {
            mFreePayView.setFreePayRCV(httpResult);
            mFreePayView.hideProgress();
        }
    }

    @Override
    public void onFailure() {
        mFreePayView.hideProgress();
    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int what) {

    }

    @Override
    public void onFailure(String message) {

    }

}
