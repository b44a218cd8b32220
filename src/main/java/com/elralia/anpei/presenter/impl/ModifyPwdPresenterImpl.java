/*
 * Changes a user's password by passing the old and new values to a UserModelImpl that reports back
 * to this presenter. onSuccess hands the HttpResult to the view whatever the what tag, provided
 * the view is set. The failure and ResponseDTO callbacks leave the view untouched.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.IUserModel;
import com.elralia.anpei.model.impl.UserModelImpl;
import com.elralia.anpei.presenter.IModifyPwdPresenter;
import com.elralia.anpei.view.IModifyPwdView;

public class ModifyPwdPresenterImpl implements IModifyPwdPresenter, IUserModel.IUserListener {

    private IModifyPwdView mModifyPwdView;
    private IUserModel mUserModel;

    public ModifyPwdPresenterImpl(IModifyPwdView modifyPwdView) {
        this.mModifyPwdView = modifyPwdView;
        this.mUserModel = new UserModelImpl(this);
    }

    @Override
    public void resetPwd(int userId, String password, String newPwd, String sessionId, String userDevice) {
        // password is the current value and newPwd the replacement; they are forwarded in this
        // order.
        mUserModel.resetPwd(userId, password, newPwd, sessionId, userDevice);
    }

    @Override
    public void onSuccess(HttpResult httpResult, int what) {
        if (mModifyPwdView != null) {
            mModifyPwdView.setModifyPwdBack(httpResult);
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int what) {

    }
}
