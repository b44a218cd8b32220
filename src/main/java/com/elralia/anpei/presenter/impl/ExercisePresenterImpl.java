/*
 * Loads the exercises for a video into an IExerciseView. getExercise shows progress and starts the
 * CourseModelImpl request. The model then calls back either onSuccess, which sets the exercises
 * and hides progress, or onFailure(), which only hides progress.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IExercisePresenter;
import com.elralia.anpei.view.IExerciseView;

public class ExercisePresenterImpl implements IExercisePresenter, ICourseModel.ICourseListener {
    private IExerciseView mExerciseView;
    private ICourseModel mCourseModel;

    public ExercisePresenterImpl(IExerciseView exerciseView) {
        this.mExerciseView = exerciseView;
        mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int flag) {

    }

    @Override
    public void onSuccess(HttpResult httpResult, int flag) {
        // The flag is not checked, since getExercise is the only request this presenter starts.
        if (mExerciseView != null) {
            mExerciseView.setExercises(httpResult);
            mExerciseView.hideProgress();
        }
    }

    @Override
    public void onFailure(String errorMsg) {

    }

    @Override
    public void onFailure() {
        // Without this, a failed request would leave the indicator shown by getExercise on screen.
        mExerciseView.hideProgress();
    }

    @Override
    public void getExercise(int videoId, String sessionId, String userDevice) {
        mExerciseView.showProgress();
        mCourseModel.getExercise(videoId, sessionId, userDevice);
    }
}
