/*
 * Forwards an exercise submission from the view to a course model and routes the reply back. The
 * constructor builds a CourseModelImpl with this presenter as its listener. submitExercise hands
 * the request to that model, and the model later calls onSuccess here, which passes the HttpResult
 * to the view whatever the what tag.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IExerciseSubmitPresenter;
import com.elralia.anpei.view.IExerciseSubmitView;

public class ExerciseSubmitPresenterImpl implements IExerciseSubmitPresenter, ICourseModel.ICourseListener {

    private IExerciseSubmitView mExerciseSubmitView;
    private ICourseModel mCourseModel;


    public ExerciseSubmitPresenterImpl(IExerciseSubmitView mExerciseSubmitView) {
        this.mExerciseSubmitView = mExerciseSubmitView;
        // Passing this makes the presenter the model's callback target, so results come back
        // through the listener methods below.
        this.mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void submitExercise(String exerciseJson, int userId, String sessionId, String userDevice, int videoId) {
        mCourseModel.submitExercise(exerciseJson, userId, sessionId, userDevice, videoId);
    }

    @Override
    public void onSuccess(HttpResult httpResult, int what) {
        if (mExerciseSubmitView != null){
            mExerciseSubmitView.setSubmitBack(httpResult);
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int what) {

    }

    @Override
    public void onFailure(String message) {

    }
}
