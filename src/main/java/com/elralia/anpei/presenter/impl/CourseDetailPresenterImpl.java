/*
 * Drives a course detail screen: loading the detail, joining, checking membership, recording video
 * watching, counting passes and loading videos. Every request goes to one CourseModelImpl that
 * calls back into this presenter. onSuccess routes each HttpResult to a view method chosen by the
 * int flag. Only getCourseDetail shows the progress indicator. It is hidden by a flag 0 result or
 * by onFailure().
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.ICourseDetailPresenter;
import com.elralia.anpei.view.ICourseDetailView;

public class CourseDetailPresenterImpl implements ICourseDetailPresenter, ICourseModel.ICourseListener {
    private ICourseDetailView mCourseDetailView;
    private ICourseModel mCourseModel;

    public CourseDetailPresenterImpl(ICourseDetailView courseDetailView) {
        this.mCourseDetailView = courseDetailView;
        mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int flag) {

    }

    @Override
    public void onSuccess(HttpResult httpResult, int flag) {
        if (mCourseDetailView != null) {
            // Flag 0 sets the course detail and also ends the progress begun in getCourseDetail.
            // Flags 2 to 5 each map to one view setter. Any other flag, 1 included, is ignored
            // here.
            if (flag == 0) {
                mCourseDetailView.setCourseDetail(httpResult);
                mCourseDetailView.hideProgress();
            } else if (flag == 2) {
                mCourseDetailView.setJoinCourse(httpResult);
            } else if (flag == 3) {
                mCourseDetailView.setJudgeJoin(httpResult);
            } else if (flag == 4) {
                mCourseDetailView.setWatchVideoBack(httpResult);
            } else if (flag == 5) {
                mCourseDetailView.setCountPassBack(httpResult);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {

    }

    @Override
    public void onFailure() {
        // The no-argument failure hides the indicator whichever request failed. The overload that
        // takes a message does nothing.
        mCourseDetailView.hideProgress();
    }

    @Override
    public void getCourseDetail(int courseId) {
        // This is the only method that shows progress; the requests below start without it.
        mCourseDetailView.showProgress();
        mCourseModel.getCourseDetail(courseId);

    }

    @Override
    public void joinCourse(int courseId, int userId, String sessionId, String userDevice) {
        mCourseModel.joinCourse(courseId, userId, sessionId, userDevice);
    }

    @Override
    public void judgeUserCourse(int userId, int courseId) {
        mCourseModel.judgeUserCourse(userId, courseId);
    }

    @Override
    public void watchVideos(int videoId, int userId, String isSee, Integer duration) {
        mCourseModel.watchVideos(videoId, userId, isSee, duration);
    }

    @Override
    public void countUserCourse(int courseId, int userId, String sessionId, String userDevice) {
        mCourseModel.countUserCourse(courseId, userId, sessionId, userDevice);
    }

    @Override
    public void getCourseVideos(int courseId) {
        mCourseModel.getCourseVideos(courseId);
    }
}
