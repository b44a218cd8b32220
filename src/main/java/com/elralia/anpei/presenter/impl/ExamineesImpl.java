/*
 * Uploads a new header photo for the user and submits an examinee photo for an exam, reporting
 * back through an IExamineesView. Both requests go to one UserModelImpl, which calls this
 * presenter back. onSuccess forwards each ResponseDTO to the view's showMsg together with its
 * flag.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.IUserModel;
import com.elralia.anpei.model.impl.UserModelImpl;
import com.elralia.anpei.presenter.IExamineesPresenter;
import com.elralia.anpei.view.IExamineesView;

public class ExamineesImpl implements IExamineesPresenter, IUserModel.IUserListener{

    private IUserModel mUserModel;
    private IExamineesView mView;

    public ExamineesImpl(IExamineesView view) {
        this.mView = view;
        mUserModel = new UserModelImpl(this);
    }


    @Override
    public void onSuccess(ResponseDTO responseDTO, int flag) {
        // Flags 0 and 1 pass through unchanged to showMsg. Any other flag makes no view call, and
        // neither do HttpResult results or failures.
        if (flag == 0) {
            mView.showMsg(responseDTO,0);
        } else if (flag == 1) {
            mView.showMsg(responseDTO,1);
        }
    }

    @Override
    public void onSuccess(HttpResult httpResult, int flag) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void updateHeader(String userHeader, String userDevice, String sessionId, String version) {
        mUserModel.updateHeader(userHeader, userDevice, sessionId, version);
    }

    @Override
    public void examinees(Number examId, String examineesPhoto, String userDevice, String sessionId, String version) {
        mUserModel.examinees(examId, examineesPhoto, userDevice, sessionId, version);
    }
}
