package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICourseModel;
import com.elralia.anpei.model.impl.CourseModelImpl;
import com.elralia.anpei.presenter.IVideoPresenter;
import com.elralia.anpei.view.IVideoView;

/**
 * Passes video calls to CourseModelImpl and sends its replies to the video view by flag.
 */
public class VideoPresenterImpl implements IVideoPresenter,ICourseModel.ICourseListener{
    private ICourseModel mCourseModel;
    private IVideoView mVideoView;

    public VideoPresenterImpl(IVideoView mVideoView) {
        this.mVideoView = mVideoView;
        mCourseModel = new CourseModelImpl(this);
    }

    @Override
    public void getUserVideos(int courseId, int userId, String userToken, String deviceId) {
        mCourseModel.getUserVideos(courseId,userId,userToken,deviceId);
    }

    @Override
    public void watchVideos(int courseId, int userId, String userToken, Integer videoId) {
        mCourseModel.watchVideos(courseId,userId,userToken,videoId);
    }

    @Override
    public void videoRecord(int courseId, int userId, int progress, String userToken, String deviceId, String aToken2) {
        mCourseModel.videoRecord(courseId,userId,progress,userToken,deviceId,aToken2);
    }

    @Override
    public void videos(Integer courseId, Integer videoId, String userToken, String deviceId) {
        mCourseModel.videos(courseId,videoId,userToken,deviceId);
    }

    /**
     * Flag 2 is the video situation and 4 the watch reply. The ResponseDTO overload below uses the
     * same mapping.
     */
    @Override
    public void onSuccess(HttpResult result, int flag) {
        if (mVideoView != null){
            if (flag ==2) {
                mVideoView.setVideoSituation(result);
            }else if (flag ==4){
                mVideoView.setWatchVideoBack(result);
            }
        }
    }

    @Override
    public void onFailure() {

    }

    /**
     * Only the failure that carries a message reaches the view. The no-argument one is ignored.
     */
    @Override
    public void onFailure(String s) {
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
