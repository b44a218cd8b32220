/*
 * Creates a user account from phone, name and company id, and hands the server's HttpResult to an
 * ICreateUserView. The presenter passes itself to UserModelImpl as the listener. createUser
 * therefore only starts the request, and the answer comes back through onSuccess.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.IUserModel;
import com.elralia.anpei.model.impl.UserModelImpl;
import com.elralia.anpei.presenter.ICreateUserPresenter;
import com.elralia.anpei.view.ICreateUserView;

public class CreateUserPresenterImpl implements ICreateUserPresenter, IUserModel.IUserListener {
    private ICreateUserView mCreateUserView;
    private IUserModel mUserModel;

    public CreateUserPresenterImpl(ICreateUserView createUserView) {
        this.mCreateUserView = createUserView;
        mUserModel = new UserModelImpl(this);
    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int flag) {

    }

    @Override
    public void onSuccess(HttpResult httpResult, int flag) {
        // Every HttpResult goes to the view whatever its flag. ResponseDTO results and onFailure
        // make no view call, so nothing reaches the view when creation fails.
        mCreateUserView.setAfterCreate(httpResult);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void createUser(String userPhone, String userName, int companyId, String sessionId, String userDevice) {
        mUserModel.createUser(userPhone, userName, companyId, sessionId, userDevice);
    }
}
