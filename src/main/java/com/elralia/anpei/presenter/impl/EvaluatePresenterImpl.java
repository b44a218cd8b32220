/*
 * Loads a course's comments, sends a new comment and asks for the user's own comment, all for an
 * IEvaluateView. The three requests go through one CourseModelImpl that calls back into this
 * presenter. onSuccess then picks the view method by flag. Only getCourseComment shows progress,
 * and a flag 1 result or onFailure() hides it.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IEvaluatePresenter;
import com.elralia.anpei.view.IEvaluateView;

//课程评价实现类
public class EvaluatePresenterImpl implements IEvaluatePresenter, ICourseModel.ICourseListener {
    private IEvaluateView mEvaluateView;
    private ICourseModel mCourseModel;

    public EvaluatePresenterImpl(IEvaluateView evaluateView) {
        this.mEvaluateView = evaluateView;
        mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int flag) {

    }

    @Override
    public void onSuccess(HttpResult httpResult, int flag) {
        if (mEvaluateView != null) {
            // Flag 1 carries the comment list and also ends the progress. Flags 2 and 3 go to the
            // send and is-commented callbacks, and any other flag, 0 included, is ignored.
            if (flag == 1) {
                mEvaluateView.setEvaluate(httpResult);
                mEvaluateView.hideProgress();
            } else if (flag == 2) {
                mEvaluateView.sendEvaluateBack(httpResult);
            } else if (flag == 3) {
                mEvaluateView.setIsCommentBack(httpResult);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {

    }

    @Override
    public void onFailure() {
        // Hides the indicator for any failed request, including those that never showed it.
        mEvaluateView.hideProgress();
    }

    @Override
    public void getCourseComment(int courseId, int pageIndex, int pageSize) {
        mEvaluateView.showProgress();
        // pageIndex and pageSize are passed on unchanged, so this presenter does no paging
        // arithmetic of its own.
        mCourseModel.getCourseComment(courseId, pageIndex, pageSize);
    }

    @Override
    public void sendComment(String content, String time, float score, int userId, int courseId) {
        mCourseModel.sendComment(content, time, score, userId, courseId);
    }

    @Override
    public void getUserComment(int courseId, int userId, String sessionid, String userdevice) {
        mCourseModel.getUserComment(courseId, userId, sessionid, userdevice);
    }
}
