/*
 * Loads a company's users and assigns a course to chosen users through a user model, and reports
 * both to the course-assignment view. The constructor passes this presenter to the model as its
 * listener. Replies are sorted by request code: 1 goes to the existing-user list and 2 to the
 * assignment result. Both a success and a failure hide the progress indicator.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.IUserModel;
import com.elralia.anpei.model.impl.UserModelImpl;
import com.elralia.anpei.presenter.IAsignCoursePresenter;
import com.elralia.anpei.view.IAsignCourseView;

public class AsignCoursePresenterImpl implements IAsignCoursePresenter,IUserModel.IUserListener {

    private IAsignCourseView mAsignCourseView;
    private IUserModel mUserModel;

    public AsignCoursePresenterImpl(IAsignCourseView asignCourseView) {
        this.mAsignCourseView = asignCourseView;
        mUserModel = new UserModelImpl(this);
    }

    @Override
    public void getCompanyUser(int companyId, String sessionId, String userDevice) {
        // Progress is shown only for the user-list load. asignCourse shows none, yet its reply
        // still calls hideProgress.
        mAsignCourseView.showProgress();
        mUserModel.getCompanyUser(companyId, sessionId, userDevice);
    }

    @Override
    public void asignCourse(String userIds, int companyId, int courseId, String sessionId, String userDevice) {
        mUserModel.asignCourse(userIds, companyId, courseId, sessionId, userDevice);
    }

    @Override
    public void onSuccess(HttpResult result, int requestCode) {
        if (mAsignCourseView != null){
            if (requestCode == 1){
                mAsignCourseView.setExistUser(result);
            }else if (requestCode == 2){
                mAsignCourseView.setAsignBack(result);
            }
        }

        mAsignCourseView.hideProgress();
    }

    @Override
    public void onSuccess(ResponseDTO dto, int requestCode) {

    }

    @Override
    public void onFailure() {
        mAsignCourseView.hideProgress();
    }
}
