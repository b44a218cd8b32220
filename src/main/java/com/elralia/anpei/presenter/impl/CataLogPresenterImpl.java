/*
 * Fetches a course's video catalogue and the user's video progress through a course model, and
 * sends both to the catalogue view. Replies can come as an HttpResult or as a ResponseDTO. Both
 * overloads send code 1 to the catalogue and code 2 to the video situation, so the view takes
 * either shape. The constructor passes this presenter to the model as its listener.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.ICataLogPresenter;
import com.elralia.anpei.view.ICataLogView;

public class CataLogPresenterImpl implements ICataLogPresenter,ICourseModel.ICourseListener {

    private ICataLogView mCataLogView;
    private ICourseModel mCourseModel;

    public CataLogPresenterImpl(ICataLogView cataLogViewView) {
        this.mCataLogView = cataLogViewView;
        mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void getCourseVideos(int courseId) {
        mCourseModel.getCourseVideos(courseId);
    }

    @Override
    public void getUserVideos(int userId, int courseId, String sessionId, String userDevice) {
        mCourseModel.getUserVideos(userId, courseId, sessionId, userDevice);
    }

    /**
     * Here the device comes before the session, unlike in getUserVideos, and that order is kept
     * when the call goes to the model.
     */
    @Override
    public void videos(Integer courseId, Integer userId, String userDevice, String sessionId) {
        mCourseModel.videos(courseId, userId, userDevice, sessionId);
    }


    @Override
    public void onSuccess(HttpResult result, int requestCode) {
        if (mCataLogView != null){
            if (requestCode == 1){
                mCataLogView.setCataLogs(result);
            }else if (requestCode == 2){
                mCataLogView.setVideoSituation(result);
            }
        }
    }

    @Override
    public void onSuccess(ResponseDTO dto, int requestCode) {
        if (requestCode == 1){
            // Unlike the HttpResult overload, this one has no null check on the view.
            mCataLogView.setCataLogs(dto);
        }else if (requestCode == 2){
            mCataLogView.setVideoSituation(dto);
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onFailure(String message) {

    }
}
