/*
 * Fetches a user's exercise data for a video and passes the raw HttpResult to an
 * IExerciseResultView. The presenter registers itself as the CourseModelImpl listener.
 * getUserExercise therefore only starts the request, and the reply arrives through onSuccess.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IExerciseResultPresenter;
import com.elralia.anpei.view.IExerciseResultView;

public class ExerciseResultPresenterImpl implements IExerciseResultPresenter, ICourseModel.ICourseListener {
    private IExerciseResultView mExerciseResultView;
    private ICourseModel mCourseModel;

    public ExerciseResultPresenterImpl(IExerciseResultView exerciseResultView) {
        this.mExerciseResultView = exerciseResultView;
        mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int flag) {

    }

    @Override
    public void onSuccess(HttpResult httpResult, int flag) {
        // The flag is not checked because getUserExercise is this presenter's only request.
        // Failures and ResponseDTO results reach no view method.
        if (mExerciseResultView != null) {
            mExerciseResultView.setUserExercise(httpResult);
        }
    }

    @Override
    public void onFailure(String errorMsg) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void getUserExercise(int userId, int videoId, String sessionId, String userDevice) {
        mCourseModel.getUserExercise(userId, videoId, sessionId, userDevice);
    }
}
