/*
 * Sends a user's ID number through a user model for the check view. The constructor passes this
 * presenter to the model as its listener, and only a ResponseDTO reply with request code 4 reaches
 * the view.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.IUserModel;
import com.elralia.anpei.model.impl.UserModelImpl;
import com.elralia.anpei.presenter.ICheckPresenter;
import com.elralia.anpei.view.ICheckView;

public class CheckPresenterImpl implements ICheckPresenter,IUserModel.IUserListener {

    private ICheckView mCheckView;
    private IUserModel mUserModel;

    public CheckPresenterImpl(ICheckView view) {
        this.mCheckView = view;
        mUserModel = new UserModelImpl(this);
    }

    @Override
    public void idnumber(Integer userId, String idNumber, String userDevice, String sessionId) {
        mUserModel.idnumber(userId, idNumber, userDevice, sessionId);
    }

    @Override
    public void onSuccess(HttpResult result, int requestCode) {

    }

    @Override
    public void onSuccess(ResponseDTO dto, int requestCode) {
        // Code 4 is the only value acted on, so a ResponseDTO with any other code is dropped
        // without notice.
        if (mCheckView != null && requestCode == 4){
            mCheckView.showIdNumber(dto);
        }
    }

    @Override
    public void onFailure() {

    }
}
