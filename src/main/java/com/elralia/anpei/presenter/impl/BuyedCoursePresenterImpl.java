/*
 * Loads one page of a company's purchased courses through a user model. It shows progress before
 * the request and hides it when the model reports success or failure. The constructor passes this
 * presenter to the model as its listener. Paging values and session data go to the model
 * unchanged.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.IUserModel;
import com.elralia.anpei.model.impl.UserModelImpl;
import com.elralia.anpei.presenter.IBuyedCoursePresenter;
import com.elralia.anpei.view.IBuyedCourseView;

public class BuyedCoursePresenterImpl implements IBuyedCoursePresenter,IUserModel.IUserListener {

    private IBuyedCourseView mBuyedCourseView;
    private IUserModel mUserModel;

    public BuyedCoursePresenterImpl(IBuyedCourseView view) {
        this.mBuyedCourseView = view;
        mUserModel = new UserModelImpl(this);
    }

    @Override
    public void getCompanyCourse(int companyId, int currentPage, int pageSize, String sessionId, String userDevice) {
        mBuyedCourseView.showProgress();
        mUserModel.getCompanyCourse(companyId, currentPage, pageSize, sessionId, userDevice);
    }

    @Override
    public void onSuccess(HttpResult result, int requestCode) {
        // The result is shown and progress hidden only when a view is set. Request codes are not
        // looked at.
        if (mBuyedCourseView != null){
            mBuyedCourseView.setBuyedCourse(result);
            mBuyedCourseView.hideProgress();
        }
    }

    @Override
    public void onSuccess(ResponseDTO dto, int requestCode) {

    }

    @Override
    public void onFailure() {
        mBuyedCourseView.hideProgress();
    }
}
