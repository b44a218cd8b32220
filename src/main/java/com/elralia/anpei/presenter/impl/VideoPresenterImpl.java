/*
 * Passes video requests from the video view to a course model and routes the model's results back.
 * The model is created with this presenter as its listener, so the four request methods return
 * nothing and results arrive through the callbacks. Both onSuccess overloads use the same mapping:
 * flag 2 goes to setVideoSituation and flag 4 to setWatchVideoBack.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IVideoPresenter;
import com.elralia.anpei.view.IVideoView;

public class VideoPresenterImpl implements IVideoPresenter,ICourseModel.ICourseListener{
    private ICourseModel mCourseModel;
    private IVideoView mVideoView;

    public VideoPresenterImpl(IVideoView mVideoView) {
        this.mVideoView = mVideoView;
        mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void getUserVideos(int userId, int courseId, String userToken, String userDevice) {
        mCourseModel.getUserVideos(userId,courseId,userToken,userDevice);
    }

    @Override
    public void watchVideos(int videoId, int userId, String isSee, Integer duration) {
        mCourseModel.watchVideos(videoId,userId,isSee,duration);
    }

    @Override
    public void videoRecord(int userId, int videoId, int duration, String address, String userToken, String userDevice) {
        mCourseModel.videoRecord(userId,videoId,duration,address,userToken,userDevice);
    }

    @Override
    public void videos(Integer courseId, Integer userId, String userDevice, String userToken) {
        mCourseModel.videos(courseId,userId,userDevice,userToken);
    }

    @Override
    public void onSuccess(HttpResult result, int flag) {
        // Any other flag, or a null view, drops the result without telling the view.
        if (mVideoView != null){
            if (flag ==2) {
                mVideoView.setVideoSituation(result);
            }else if (flag ==4){
                mVideoView.setWatchVideoBack(result);
            }
        }
    }

    /**
     * A failure reported without a message is ignored, and only the message-carrying overload
     * reaches the view.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onFailure(String s) {
        // Unlike the success paths, this forwards the message without checking the view for null.
        mVideoView.onFailure(s);
    }

    @Override
    public void onSuccess(ResponseDTO responseDTO, int flag) {
        if (mVideoView != null){
            if (flag == 2){
                mVideoView.setVideoSituation(responseDTO);
            }else if (flag == 4){
                mVideoView.setWatchVideoBack(responseDTO);
            }

        }
    }
}
