/*
 * Fetches a company's users for a view and manages the progress indicator around the request.
 * getCompanyUser shows progress and then asks a UserModelImpl, which was built with this presenter
 * as its listener. onSuccess delivers the HttpResult and hides progress, while onFailure only
 * hides it.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.IUserModel;
import com.elralia.anpei.model.impl.UserModelImpl;
import com.elralia.anpei.presenter.IExistUserPresenter;
import com.elralia.anpei.view.IExistUserView;

public class ExistUserPresenterImpl implements IExistUserPresenter, IUserModel.IUserListener {

    private IExistUserView mExistUserView;
    private IUserModel mUserModel;


    public ExistUserPresenterImpl(IExistUserView mExistUserView) {
        this.mExistUserView = mExistUserView;
        this.mUserModel = new UserModelImpl(this);
    }

    @Override
    public void getCompanyUser(int companyId, String sessionId, String userDevice) {
        // Progress is shown before the request so that either listener callback has an indicator
        // to hide.
        mExistUserView.showProgress();
        mUserModel.getCompanyUser(companyId, sessionId, userDevice);
    }

    @Override
    public void onSuccess(HttpResult httpResult, int what) {
        mExistUserView.setExistUser(httpResult);
        mExistUserView.hideProgress();
    }

    @Override
    public void onFailure() {
        mExistUserView.hideProgress();
    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int what) {

    }
}
