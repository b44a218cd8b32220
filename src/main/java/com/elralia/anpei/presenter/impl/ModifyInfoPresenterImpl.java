/*
 * Updates a user's profile name, sex and head image, and hands the server's reply to the view. The
 * constructor makes this presenter the listener of a new UserModelImpl. updateUserInfo forwards
 * its arguments, and onSuccess passes the HttpResult to setModifyNameBack whatever the what tag.
 * The failure and ResponseDTO callbacks do nothing.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.IUserModel;
import com.elralia.anpei.model.impl.UserModelImpl;
import com.elralia.anpei.presenter.IModifyInfoPresenter;
import com.elralia.anpei.view.IModifyInfoView;

public class ModifyInfoPresenterImpl implements IModifyInfoPresenter, IUserModel.IUserListener {

    private IModifyInfoView mModifyInfoView;
    private IUserModel mUserModel;


    public ModifyInfoPresenterImpl(IModifyInfoView modifyInfoView) {
        this.mModifyInfoView = modifyInfoView;
        this.mUserModel = new UserModelImpl(this);
    }

    @Override
    public void updateUserInfo(int userId, String userName, String userSex, String userHeadImage, String sessionId, String userDevice) {
        mUserModel.updateUserInfo(userId, userName, userSex, userHeadImage, sessionId, userDevice);
    }

    @Override
    public void onSuccess(HttpResult Result, int what) {
        // The null check lets a reply arrive safely when the view was never set.
        if (mModifyInfoView != null){
            mModifyInfoView.setModifyNameBack(Result);
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int what) {

    }
}
