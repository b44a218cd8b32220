/*
 * Shows the video catalogue of the course held in CourseDetailActivity.mCourse and marks which
 * videos the stored user has watched. onCreateView inflates the layout, and init binds views,
 * attaches an adapter over the static mMyVideos list and asks the presenter for the course's
 * videos. The presenter answers through the ICataLogView callbacks, which either rebuild mMyVideos
 * or copy watch state into it and then refresh the adapter. When a user is stored, the catalogue
 * callbacks and onResume send another videos request so that watch state follows the catalogue.
 */
package com.elralia.anpei.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.MyVideo;
import com.elralia.anpei.bean.NewVideo;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.Videos;
import com.elralia.anpei.presenter.ICataLogPresenter;
import com.elralia.anpei.presenter.impl.CataLogPresenterImpl;
import com.elralia.anpei.ui.activity.CourseDetailActivity;
import com.elralia.anpei.ui.adapter.CataLogAdapter;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.ICataLogView;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录
 */
public class CataLogFragment extends Fragment implements ICataLogView {

    @BindView(R.id.cataLogRCV)
    RecyclerView mCataLogRCV;

    /**
     * Static, so every instance of this fragment shares one list that outlives any single view.
     * The adapter is given this same list, and each callback changes it in place before notifying
     * the adapter.
     */
    public static List<MyVideo> mMyVideos = new ArrayList<>();
    private static List<Videos> videosList = new ArrayList<>();

    private Activity mContext;
    private View mView;
    private Unbinder mBind;
    private UserUtil mUserUtil;
    private ICataLogPresenter mCataLogPresenter;
    private CataLogAdapter mCataLogAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_catalog, container, false);
        init();
        return mView;
    }

    /**
     * Order matters: ButterKnife must bind before mCataLogRCV is used, and the adapter is attached
     * before the request so a callback always finds it. CourseDetailActivity.mCourse must already
     * be set, because getCourseId is called on it directly.
     */
    private void init() {
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();
        mUserUtil = new UserUtil(mContext);
        mCataLogPresenter = new CataLogPresenterImpl(this);

        mCataLogAdapter = new CataLogAdapter(mContext, mMyVideos, 1);
        mCataLogRCV.setLayoutManager(new LinearLayoutManager(mContext));
        mCataLogRCV.setAdapter(mCataLogAdapter);

        // A stored user sends their id and token with the request. Without one, the same course id
        // and "ads" argument go out with nulls for both.
        if (mUserUtil.getUser() != null) {
            mCataLogPresenter.videos(CourseDetailActivity.mCourse.getCourseId(), mUserUtil.getUser().getUserId(), "ads", mUserUtil.getUser().getUserToken());
        } else {
            mCataLogPresenter.videos(CourseDetailActivity.mCourse.getCourseId(), null, "ads", null);
        }
    }

    /**
     * 得到该课程下的目录
     */
    @Override
    public void setCataLogs(HttpResult httpResult) {
        // The result object is cast to List<MyVideo> unchecked. clear followed by addAll keeps the
        // list instance the adapter already holds.
        List<MyVideo> videos = (List<MyVideo>) httpResult.getAjaxObject();
        mMyVideos.clear();
        mMyVideos.addAll(videos);
        mCataLogAdapter.setMyVideos(mMyVideos);
        mCataLogAdapter.notifyDataSetChanged();
        // Once the catalogue is shown, a stored user triggers a second request so watch state can
        // be merged in.
        if (mUserUtil.getUser() != null) {
            mCataLogPresenter.videos(CourseDetailActivity.mCourse.getCourseId(), mUserUtil.getUser().getUserId(), "ads", mUserUtil.getUser().getUserToken());
        }
    }

    /**
     * 得到用户该课程下的观看视频情况
     */
    @Override
    public void setVideoSituation(HttpResult httpResult) {
        System.out.println("查询视频情况成功");
        List<MyVideo> myVideos = (List<MyVideo>) httpResult.getAjaxObject();
        // For each catalogue entry, the first status entry with the same video id supplies isSee,
        // and the inner loop then stops. Entries without a match keep their current value. With 30
        // catalogue entries and 30 status entries this makes up to 900 comparisons.
        for (int i = 0; i < mMyVideos.size(); i++) {
            for (int j = 0; j < myVideos.size(); j++) {
                if (mMyVideos.get(i).getVideosId() == myVideos.get(j).getVideosId()) {
                    mMyVideos.get(i).setIsSee(myVideos.get(j).getIsSee());
                    break;
                }
            }
        }
        mCataLogAdapter.setMyVideos(mMyVideos);
        mCataLogAdapter.notifyDataSetChanged();
    }

    /**
     * 得到该课程下的目录
     */
    @Override
    public void setCataLogs(ResponseDTO responseDTO) {
        // Only an opResult of 0 is handled. Any other value leaves the list and the adapter
        // untouched.
        if (responseDTO.getOpResult() == 0) {
            List<Videos> videosList = (List<Videos>) responseDTO.getOpResultObj();
            if (!videosList.isEmpty()) {
                Log.i("abc", "setVideoSituation: " + videosList.get(0).getContentName());
            }
            // Flattens the sections: each Videos section adds one MyVideo per NewVideo, tagged
            // with that section's contentId and contentName. Two sections holding 3 and 4 videos
            // give 7 entries in section order. The fifth argument is always 0, and status is
            // passed both as a number and as its string form.
            mMyVideos.clear();
            for (int i = 0; i < videosList.size(); i++) {
                List<NewVideo> newVideos = videosList.get(i).getVideos();
                for (int j = 0; j < newVideos.size(); j++) {
                    mMyVideos.add(new MyVideo().setMyVideo(newVideos.get(j).getVideoId(),
                            videosList.get(i).getContentId(), newVideos.get(j).getVideoName(),
                            newVideos.get(j).getVideoUrl(), 0, newVideos.get(j).getStatus(),
                            newVideos.get(j).getVideoCoverImage(), null, null,
                            videosList.get(i).getContentName(), String.valueOf(newVideos.get(j).getStatus()), null
                            , newVideos.get(j).getDuration(), newVideos.get(j).getSeeDuration(),
                            newVideos.get(j).getFileType(), newVideos.get(j).getMaxDuration()));
                }

            }
            if (!mMyVideos.isEmpty()) {
                Log.i("abc", "setVideoSituation: " + mMyVideos.get(0).getContentName());
            }
            mCataLogAdapter.setMyVideos(mMyVideos);
            mCataLogAdapter.notifyDataSetChanged();
            if (mUserUtil.getUser() != null) {
                mCataLogPresenter.videos(CourseDetailActivity.mCourse.getCourseId(), mUserUtil.getUser().getUserId(), "ads", mUserUtil.getUser().getUserToken());
            }
        }

    }

    /**
     * 得到用户该课程下的观看视频情况
     */
    @Override
    public void setVideoSituation(ResponseDTO responseDTO) {
        // Builds the list exactly as setCataLogs(ResponseDTO) does, but it sends no further
        // request, so the catalogue-then-status chain ends here.
        if (responseDTO.getOpResult() == 0) {
            System.out.println("查询视频情况成功");
            List<Videos> videosList = (List<Videos>) responseDTO.getOpResultObj();
            if (!videosList.isEmpty()) {
                Log.i("abc", "setVideoSituation: " + videosList.get(0).getContentName());
            }
            mMyVideos.clear();
            for (int i = 0; i < videosList.size(); i++) {
                List<NewVideo> newVideos = videosList.get(i).getVideos();
                for (int j = 0; j < newVideos.size(); j++) {
                    mMyVideos.add(new MyVideo().setMyVideo(newVideos.get(j).getVideoId(),
                            videosList.get(i).getContentId(), newVideos.get(j).getVideoName(),
                            newVideos.get(j).getVideoUrl(), 0, newVideos.get(j).getStatus(),
                            newVideos.get(j).getVideoCoverImage(), null, null,
                            videosList.get(i).getContentName(), String.valueOf(newVideos.get(j).getStatus()), null
                            , newVideos.get(j).getDuration(), newVideos.get(j).getSeeDuration(),
                            newVideos.get(j).getFileType(), newVideos.get(j).getMaxDuration()));
                }

            }
            if (!mMyVideos.isEmpty()) {
                Log.i("abc", "setVideoSituation: " + mMyVideos.get(0).getContentName());
            }
            mCataLogAdapter.setMyVideos(mMyVideos);
            mCataLogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a stored user triggers a refresh. After one second the videos are requested again
        // so watch state is re-read each time the fragment resumes. A Handler created here posts
        // the task back to this thread.
        if (mUserUtil.getUser() != null) {
            new Handler().postDelayed(() -> {
                mCataLogPresenter.videos(CourseDetailActivity.mCourse.getCourseId(), mUserUtil.getUser().getUserId(), "ads", mUserUtil.getUser().getUserToken());
                System.out.println("重新对应下观看的状态");
            }, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. A second unbind on the same binding throws
        // IllegalStateException.
        mBind.unbind();
    }
}
