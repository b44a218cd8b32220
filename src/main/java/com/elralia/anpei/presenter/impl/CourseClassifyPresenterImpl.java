/*
 * Fetches course sorts for a domain and hands the raw HttpResult to an ICourseClassifyView. The
 * presenter passes itself as the listener when it builds CourseModelImpl. getCourseSort therefore
 * only starts the request, and the model answers through the onSuccess and onFailure methods here.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.ICourseClassifyPresenter;
import com.elralia.anpei.view.ICourseClassifyView;

public class CourseClassifyPresenterImpl implements ICourseClassifyPresenter, ICourseModel.ICourseListener {
    private ICourseClassifyView mCourseClassifyView;
    private ICourseModel mCourseModel;

    public CourseClassifyPresenterImpl(ICourseClassifyView courseClassifyView) {
        this.mCourseClassifyView = courseClassifyView;
        mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int flag) {

    }

    @Override
    public void onSuccess(HttpResult httpResult, int flag) {
        // Only the HttpResult overload reaches the view, whatever the flag. ResponseDTO results
        // and both failure callbacks make no view call.
        if (mCourseClassifyView != null) {
            mCourseClassifyView.setCourseClassify(httpResult);

        }
    }

    @Override
    public void onFailure(String errorMsg) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void getCourseSort(int domainId) {
        mCourseModel.getCourseSort(domainId);
    }
}
