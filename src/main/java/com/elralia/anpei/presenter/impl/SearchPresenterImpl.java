/*
 * Runs a course search for an ISearchView. searchCourse shows progress and asks CourseModelImpl,
 * which reports back through this presenter as its listener. The HttpResult success callback fills
 * the view and hides progress, and the no-argument failure callback only hides progress.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.ISearchPresenter;
import com.elralia.anpei.view.ISearchView;

public class SearchPresenterImpl implements ISearchPresenter, ICourseModel.ICourseListener {

    private ISearchView mSearchView;
    private ICourseModel mCourseModel;

    public SearchPresenterImpl(ISearchView searchView) {
        this.mSearchView = searchView;
        // Passing this makes the presenter the model's ICourseListener, so results come back
        // through the callbacks below rather than as a return value.
        mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void searchCourse(String keyword, int pageNum, int pageSize) {
        mSearchView.showProgress();
        mCourseModel.searchCourse(keyword, pageNum, pageSize);
    }

    @Override
    public void onSuccess(ResponseDTO result, int way) {

    }

    @Override
    public void onFailure(String errorMsg) {

    }

    @Override
    public void onFailure() {
        if (mSearchView != null) {
            mSearchView.hideProgress();
        }
    }

    @Override
    public void onSuccess(HttpResult result, int way) {
        if (mSearchView != null) {
            mSearchView.setSearchCourse(result);
            mSearchView.hideProgress();
        }
    }
}
