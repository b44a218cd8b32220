/*
 * Plays a course's lessons with two live players that share one video view: one for the chosen
 * lesson and one for an intro clip whose address comes from the application. Playback starts only
 * from a tap. On event 2004 the main player either seeks to the saved position or, on a start from
 * zero, pauses while the intro plays, and the intro's end or failure resumes it. Progress events
 * drive the seek bar and periodically report the position through the presenter, plus a record
 * call made after a background IP lookup. Every report indexes mMyVideos by nowPosition, so that
 * index must still name the reported video when a report runs.
 */
package com.elralia.anpei.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.api.RetrofitManager;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.MyVideo;
import com.elralia.anpei.bean.NewVideo;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.Videos;
import com.elralia.anpei.presenter.IVideoPresenter;
import com.elralia.anpei.presenter.impl.VideoPresenterImpl;
import com.elralia.anpei.ui.adapter.CataLogAdapterTest;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.ui.myview.NoScrollSeekBar;
import com.elralia.anpei.utils.NetWorkUtil;
import com.elralia.anpei.utils.ScreenUtils;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IVideoView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the presenter's view, so the two setVideoSituation callbacks rewrite the same
 * mMyVideos list that the catalog adapter shows.
 */
public class VideosActivity extends AppCompatActivity implements View.OnClickListener, IVideoView {


    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.iv_video_end)
    ImageView ivVideoEnd;
    @BindView(R.id.sb)
    NoScrollSeekBar sb;
    @BindView(R.id.tv_now_time)
    TextView tvNowTime;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.btn_play_plause)
    ImageView btnPlayPlause;
    @BindView(R.id.video_ll)
    LinearLayout videoLL;
    @BindView(R.id.tv_need_start_from_head)
    TextView tvNeedStartFromHead;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.playIV)
    ImageView playIV;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.portrait_check)
    ImageView mPortraitCheck;

    @BindView(R.id.cataLogLV)
    ListView mCataLogLV;

    /**
     * Plays the selected lesson, while mTXLivePlayerStart plays only the intro clip; isStart says
     * which of the two pause and resume act on.
     */
    private TXLivePlayer mLivePlayer;
    private TXLivePlayer mTXLivePlayerStart;
    private LinearLayout.LayoutParams mLayoutParams2;
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * Doubles as the full-screen flag: false while allScreen is in effect, and the orientation
     * handler reacts only then.
     */
    boolean isPortrait = true;
    private Unbinder mBind;
    /**
     * Saved start position for the current play, read by playVideo; it stays null until the first
     * play, and no player event is expected before that.
     */
    private Integer mTime;
    private boolean isStart = false;    //默认没有播放片头广告
    private boolean isSeek = false;     //是否在主视频播放时seek
    /**
     * Set when the main player reports event 2006 and cleared when another lesson is picked; while
     * set, leaving does not downgrade the state and the control bar cannot be toggled.
     */
    private boolean isFinish = false;
    private MyApplication mApplication;
    private String videoStartUrl;
    private String endImageUrl;
    private UserUtil mUserUtil;
    /**
     * Index into mMyVideos used by every report, state change and result; item clicks change it
     * only after reporting the old lesson.
     */
    private Integer nowPosition;
    private List<MyVideo> mMyVideos = new ArrayList<>();
    private CataLogAdapterTest mCataLogAdapterTest;
    private IVideoPresenter mVideoPresenter;
    private Integer mCourseId;
    /**
     * Last reported playback second of the current lesson; 0 means there is nothing to store on
     * exit or on a network error.
     */
    private Integer progressTime = 0;
    /**
     * True from playVideo until the lesson ends, fails, or another item is picked; onPause leaves
     * it true, so the next tap goes through pauseAndResume.
     */
    private boolean isPlayingNow = false;
    /**
     * Lets the intro play only once per selected lesson, and only when that lesson starts from
     * zero.
     */
    private boolean firstBegin = true;
    private static final int ORIENTATION_SUCCESS = 1;
    private Toolbar toolbar;
    /**
     * Orientation handler: with rotation 90 it requests reverse landscape, with 270 plain
     * landscape, and with 0, 180 or the unknown value -1 it changes nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //方向变换的消息
                case ORIENTATION_SUCCESS:
                    if (!isPortrait) {//仅在全屏时跟随方向切换横屏
                        int rotation = msg.arg1;
                        if (rotation > 45 && rotation < 135) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        } else if (rotation > 225 && rotation < 315) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                    break;
            }
        }
    };
    private SensorManager sm;
    private Sensor sensor;
    private OrientationSensorListener listener;
    /**
     * Static, so a single lock is shared by every instance of this activity and by all
     * keepScreenOn callers.
     */
    private static PowerManager.WakeLock wl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        init();

    }

    /**
     * Needs extras "videoPosition" and "allVideos", with the position a valid index into the list,
     * because the toolbar title reads that entry at once.
     */
    private void init() {
        Intent intent = this.getIntent();
        mCourseId = intent.getIntExtra("courseId", 0);
        mBind = ButterKnife.bind(this);
        mProgressDialog = MyProgressDialog.CreateDialog(VideosActivity.this);
        // Half-screen layout is 200dp high; mLayoutParams fills the parent for full screen, and
        // the two are swapped on rl.
        mLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(VideosActivity.this, 200));
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mApplication = (MyApplication) getApplication();

        // Both players are created here, but neither gets the view until a play event attaches it.
        mTXLivePlayerStart = new TXLivePlayer(this);
        mTXLivePlayerStart.setRenderMode(1);

        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setRenderMode(1);

        rl.setLayoutParams(mLayoutParams2);

        // The intro address is read again in playVideo, so a later change in the application takes
        // effect on the next play.
        endImageUrl = mApplication.getEndImageUrl();
        videoStartUrl = mApplication.getVideoStartUrl();

        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//加速度传感器，用于判断方向
        listener = new OrientationSensorListener(handler);
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);

        mUserUtil = new UserUtil(this);

        mVideoView.setOnClickListener(this);
        btnPlayPlause.setOnClickListener(this);

        mVideoPresenter = new VideoPresenterImpl(this);
        Bundle bundle = getIntent().getExtras();

        mPortraitCheck.setOnClickListener(this);
        nowPosition = bundle.getInt("videoPosition");
        mMyVideos = (List<MyVideo>) bundle.get("allVideos");
        llChoose.setVisibility(View.GONE);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(mMyVideos.get(nowPosition).getVideosName());
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Toolbar back: marks the lesson as in progress unless it finished, then returns it as the
        // result before closing.
        toolbar.setNavigationOnClickListener((view) -> {
            if (!isFinish) {
                setSeeState("1");
            }
            intentBack();
            finish();
        });

        // Asks the server for this user's state in the course; the answer arrives in one of the
        // setVideoSituation callbacks.
        mVideoPresenter.getUserVideos(mUserUtil.getUser().getUserId(), mCourseId, mUserUtil.getUser().getUserToken(), "ads");
        // The adapter is handed the same list object, and the callbacks call setCataLogs after
        // changing it.
        mCataLogAdapterTest = new CataLogAdapterTest(this, mMyVideos, 2);
        mCataLogLV.setAdapter(mCataLogAdapterTest);
        mCataLogAdapterTest.setSelection(nowPosition);
        mCataLogAdapterTest.notifyDataSetChanged();
        // File type 0 plays in place, type 1 opens the PDF screen with the entry's address and
        // name, and any other type only shows a toast.
        mCataLogLV.setOnItemClickListener((parent, view, pos, id) -> {
            if (mMyVideos.get(pos).getFileType() == 0) {
                llChoose.setVisibility(View.GONE);
                keepScreenOn(this, false);
                mTXLivePlayerStart.stopPlay(true);
                mLivePlayer.stopPlay(true);
                isPlayingNow = false;
                isStart = false;
                btnPlayPlause.setImageResource(R.mipmap.play);
                mCataLogAdapterTest.setSelection(pos);
                mCataLogAdapterTest.notifyDataSetChanged();
                mCataLogAdapterTest.setCataLogs(mMyVideos);
                mCataLogAdapterTest.notifyDataSetChanged();
                // This report must run before nowPosition changes below, because updateOrInsert
                // and setSeeState act on the entry at nowPosition.
                if (progressTime > 0 && !isFinish) {//播放完毕默认是2
                    setSeeState("1");
                    updateOrInsert(progressTime);//未播放完毕，上报观看进度
                }

                if (isFinish) {
                    isFinish = false;
                }
                // Re-armed so that the new lesson's intro plays again if it starts from zero.
                firstBegin = true;
                mLivePlayer.stopPlay(true);
                mTXLivePlayerStart.stopPlay(true);
                isSeek = false;
                tvAllTime.setText("0:00");
                tvNowTime.setText("0:00");
                sb.setProgress(0);
                nowPosition = pos;
                // Until it plays, the new video's own saved position is what leaving reports.
                progressTime = mMyVideos.get(nowPosition).getSeeingTime() == null ? 0 : mMyVideos.get(nowPosition).getSeeingTime();
                toolbar.setTitle(mMyVideos.get(nowPosition).getVideosName());
                playIV.setVisibility(View.VISIBLE);
                ivVideoEnd.setVisibility(View.GONE);
            } else if (mMyVideos.get(pos).getFileType() == 1) {
                Intent pdfIntent = new Intent(VideosActivity.this, PDFActivity.class);
                pdfIntent.putExtra("pdfUrl", mMyVideos.get(pos).getVideosUrl());
                pdfIntent.putExtra("pdfName", mMyVideos.get(pos).getVideosName());
                startActivity(pdfIntent);
            } else {
                Toast.makeText(VideosActivity.this, "暂不支持word格式文件", Toast.LENGTH_SHORT).show();
            }


        });

        mLivePlayer.setPlayListener(new MainListener());
        mTXLivePlayerStart.setPlayListener(new StartListener());

        // Only warns; playback is still allowed on mobile data, and each play tap checks the
        // network again.
        if (!NetWorkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(VideosActivity.this, "无网络连接");
        } else {
            if (!NetWorkUtil.isWifiConnected(VideosActivity.this)) {
                ToastUtil.showToast(VideosActivity.this, "在非wifi环境下");
            }
        }

        playIV.setOnClickListener(this);
        // Answers the restart prompt by seeking the main player back to the start.
        btnYes.setOnClickListener((view) -> {
            mLivePlayer.seek(0);
        });

    }

    /**
     * Drives the main lesson through the player's numeric events, keeping the seek bar, prompt,
     * reports and screen mode in step.
     */
    class MainListener implements ITXLivePlayListener {
        @Override
        public void onPlayEvent(int i, Bundle bundle) {
            // A saved position makes the first 2004 seek there; a later 2004, with isSeek set,
            // attaches the view and toggles the restart prompt. For a start from zero on a fresh
            // selection, the lesson is paused and the intro takes the view.
            if (i == 2004) {
                if (mTime > 0 && !isSeek) {
                    mLivePlayer.seek(mTime);//进行跳转
                    isSeek = true;
                } else if (mTime > 0 && isSeek) {
                    mProgressDialog.dismiss();

                    if (llChoose.getVisibility() == View.VISIBLE) {
                        llChoose.setVisibility(View.GONE);
                    } else {
                        llChoose.setVisibility(View.VISIBLE);
                    }

                    mLivePlayer.setPlayerView(mVideoView);
                } else if (firstBegin) {
                    mLivePlayer.pause();
                    mTXLivePlayerStart.startPlay(videoStartUrl, 4);
                    mTXLivePlayerStart.setPlayerView(mVideoView);
                    isStart = true;
                    firstBegin = false;
                }
            } else if (i == 2005) {
                // The progress and duration values are whole seconds, as the minute formatting
                // below assumes.
                int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                int all = bundle.getInt("EVT_PLAY_DURATION");
                progressTime = progress;
                sb.setProgress(progress);
                sb.setMax(all);
                // Formats minutes and zero-padded seconds: 125 gives "2:05" and 59 gives "0:59".
                tvNowTime.setText(progress / 60 + ":" + ((progress % 60 < 10) ? "0" : "") + progress % 60);
                tvAllTime.setText(all / 60 + ":" + ((all % 60 < 10) ? "0" : "") + all % 60);
                // The prompt counts down to ten seconds past the resume point: with mTime 100 at
                // progress 103 it shows 7, and it hides once progress reaches 110.
                if (mTime - progress + 10 <= 0) {
                    llChoose.setVisibility(View.GONE);
                } else {
                    tvNeedStartFromHead.setText("是否需要重新播放?(" + (mTime - progress + 10) + ")");
                }

                // Reports each positive multiple of the application's interval; with an interval
                // of 30 that is at 30, 60 and 90 seconds, but never at 0.
                if (progress % mApplication.getRecordUploadSpace() == 0 && progress != 0) {
                    updateOrInsert(progress);
                    mMyVideos.get(nowPosition).setSeeingTime(progress);
                }
            } else if (i == 2006) { //播放结束
                // End of the lesson: reporting the full duration makes updateOrInsert store state
                // 2 with position 0, and progressTime is cleared so onDestroy does not store it
                // again.
                mLivePlayer.stopPlay(true);
                isPlayingNow = false;
                playIV.setVisibility(View.GONE);
                setSeeState("2");
                mCataLogAdapterTest.setCataLogs(mMyVideos);
                mCataLogAdapterTest.notifyDataSetChanged();
                updateOrInsert(mMyVideos.get(nowPosition).getDuration());
                Picasso.with(VideosActivity.this).load(endImageUrl).into(ivVideoEnd);

                ivVideoEnd.setVisibility(View.VISIBLE);
                isFinish = true;
                isSeek = false;
                progressTime = 0;
                videoLL.setVisibility(View.GONE);
                halfScreen();
            } else if (i == -2301) {
                // The last known position is stored before the UI returns to the stopped state, so
                // the next play resumes near it.
                Toast.makeText(VideosActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                if (progressTime != 0) {
                    updateOrInsert(progressTime);
                }
                isPlayingNow = false;
                halfScreen();
                mProgressDialog.dismiss();
                playIV.setVisibility(View.VISIBLE);
                btnPlayPlause.setImageResource(R.mipmap.play);
                isSeek = false;
                llChoose.setVisibility(View.GONE);
            } else if (i == 2007) {
                // Shows the loading dialog and hides the restart prompt until playback goes on.
                mProgressDialog.show();
                llChoose.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {

        }
    }

    /**
     * On event 2004 it only closes the loading dialog; on end or error it hands the view back to
     * the paused main player.
     */
    class StartListener implements ITXLivePlayListener {

        @Override
        public void onPlayEvent(int i, Bundle bundle) {
            if (i == 2004) {
                mProgressDialog.dismiss();
            } else if (i == 2006 || i == -2301) {//网络差或者加载完毕视频会停止
                // Failure and end are handled alike, so a broken intro still lets the lesson
                // continue from where it paused.
                mTXLivePlayerStart.stopPlay(true);
                isStart = false;
                mLivePlayer.setPlayerView(mVideoView);
                mLivePlayer.resume();
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {

        }
    }


    /**
     * Sends the watch state and then a record with the client IP; both read the lesson at
     * nowPosition when called.
     */
    private void updateOrInsert(Integer seekingTime) {

        // Equal to the duration means finished: with a duration of 600, 600 sends state 2 and
        // stores 0, while 300 sends state 1 and stores 300. A null duration always takes the
        // partial branch.
        if (seekingTime.equals(mMyVideos.get(nowPosition).getDuration())) {
            mVideoPresenter.watchVideos(mMyVideos.get(nowPosition).getVideosId(), mUserUtil.getUser().getUserId(), "2", 0);
            setSeeState("2");
            mMyVideos.get(nowPosition).setSeeingTime(0);
        } else {
            mVideoPresenter.watchVideos(mMyVideos.get(nowPosition).getVideosId(), mUserUtil.getUser().getUserId(), "1", seekingTime);
            setSeeState("1");
            mMyVideos.get(nowPosition).setSeeingTime(seekingTime);
        }
        // Runs on every report, full or partial, and sends nothing unless the IP lookup succeeds.
        getIPAddress(seekingTime);
    }

    /**
     * Only starts loading; the seek, the intro and the view hookup follow from MainListener's 2004
     * events.
     */
    private void playVideo() {


        keepScreenOn(VideosActivity.this, true);
        btnPlayPlause.setImageResource(R.mipmap.pause);
        isPlayingNow = true;
        // A lesson with no saved time starts at 0, which is what lets the intro play on the first
        // 2004.
        mTime = mMyVideos.get(nowPosition).getSeeingTime() == null ? 0 : mMyVideos.get(nowPosition).getSeeingTime();

        videoStartUrl = mApplication.getVideoStartUrl();
        mLivePlayer.startPlay(mMyVideos.get(nowPosition).getVideosUrl(), 4);

        mProgressDialog.show();

    }

    /**
     * States are numeric strings that only go up: 0 unseen, 1 in progress, 2 finished. A current
     * "2" stays "2" when "1" is requested.
     */
    private void setSeeState(String newState) {
        Integer ns = Integer.parseInt(newState);
        // Null counts as "0", so any in-progress or finished request is stored.
        if (mMyVideos.get(nowPosition).getIsSee() == null) {
            mMyVideos.get(nowPosition).setIsSee("0");
        }
        // A current value that is not a number is left as it is, with the error printed.
        try {
            Integer s = Integer.parseInt(mMyVideos.get(nowPosition).getIsSee());
            if (ns > s) {
                mMyVideos.get(nowPosition).setIsSee(newState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MyProgressDialog mProgressDialog;
    private static final int VIDEO_RESULT = 10;

    /**
     * Returns the current lesson, with its updated state and position, under "videoDetail" with
     * result code 10, on the intent that started this screen.
     */
    private void intentBack() {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoDetail", mMyVideos.get(nowPosition));
        intent.putExtras(bundle);
        setResult(VIDEO_RESULT, intent);
    }

    @Override
    public void setWatchVideoBack(HttpResult userResult) {
        if ("Success".equals(userResult.getAjaxInfo())) {
        }
    }

    @Override
    public void setVideoSituation(HttpResult hr) {
        // Merges server state into the local list: for each local lesson, the first server entry
        // with the same id sets its seen state and its saved position.
        List<MyVideo> myVideos = (List<MyVideo>) hr.getAjaxObject();

        for (int i = 0; i < mMyVideos.size(); i++) {
            for (int j = 0; j < myVideos.size(); j++) {
                if (mMyVideos.get(i).getVideosId() == myVideos.get(j).getVideosId()) {
                    mMyVideos.get(i).setIsSee(myVideos.get(j).getIsSee());
                    // The server entry's duration field is what becomes the resume position here.
                    mMyVideos.get(i).setSeeingTime(myVideos.get(j).getDuration());
                    break;
                }
            }
        }
        mCataLogAdapterTest.setCataLogs(mMyVideos);
        mCataLogAdapterTest.notifyDataSetChanged();

    }

    @Override
    public void setVideoSituation(ResponseDTO videoDTO) {
        // Replaces the list with a flat one: every section's lessons are appended in order, each
        // carrying its section id and name.
        List<Videos> opResultObj = (List<Videos>) videoDTO.getOpResultObj();
        Log.i("jzy", "setVideoSituation: " + opResultObj.get(0).getContentName());
        mMyVideos.clear();

        for (int i = 0; i < opResultObj.size(); i++) {
            List<NewVideo> vs = opResultObj.get(i).getVideos();
            for (int j = 0; j < vs.size(); j++) {
                // Fields passed as null or 0 here are not filled by this answer.
                mMyVideos.add(new MyVideo().setMyVideo(vs.get(j).getVideoId(), opResultObj.get(i).getContentId(), vs.get(j).getVideoName(), vs.get(j).getVideoUrl(), 0, vs.get(j).getStatus(), vs.get(j).getVideoCoverImage(), null, null, opResultObj.get(i).getContentName(), vs.get(j).getStatus() + "", null, vs.get(j).getDuration(), vs.get(j).getSeeDuration(), vs.get(j).getFileType(), vs.get(j).getMaxDuration()));
            }
        }

        mCataLogAdapterTest.setCataLogs(mMyVideos);
        mCataLogAdapterTest.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.showToast(this, errorMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The big play button and the centre icon act the same way: start when nothing is playing,
     * otherwise toggle pause.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play_plause://播放暂停按钮
                if (!isPlayingNow) {
                    if (NetWorkUtil.isNetAvailable(VideosActivity.this)) {
                        playIV.setVisibility(View.GONE);
                        btnPlayPlause.setImageResource(R.mipmap.pause);
                        playVideo();
                    } else {
                        ToastUtil.showToast(VideosActivity.this, "无网络连接");
                        playIV.setVisibility(View.VISIBLE);
                        btnPlayPlause.setImageResource(R.mipmap.play);
                    }
                } else {
                    pauseAndResume();
                }
                break;
            // Tapping the picture shows or hides the control bar, but not after the lesson has
            // ended.
            case R.id.video_view://展示控制条
                if (!isFinish) {
                    if (videoLL.getVisibility() == View.GONE) {
                        videoLL.setVisibility(View.VISIBLE);
                    } else {
                        videoLL.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.playIV:
                if (isPlayingNow) {
                    pauseAndResume();
                } else {
                    if (NetWorkUtil.isNetAvailable(VideosActivity.this)) {
                        playIV.setVisibility(View.GONE);
                        btnPlayPlause.setImageResource(R.mipmap.pause);
                        playVideo();
                    } else {
                        ToastUtil.showToast(VideosActivity.this, "无网络连接");
                        playIV.setVisibility(View.VISIBLE);
                        btnPlayPlause.setImageResource(R.mipmap.play);
                    }
                }
                break;
            case R.id.portrait_check:
                screenChange();
                break;
            default:
                break;
        }
    }

    //全屏与半屏切换
    private void screenChange() {
        if (isPortrait) {
            allScreen();
        } else {
            halfScreen();
        }
    }

    /**
     * Pauses whichever player is active and shows the play icon; isPlayingNow stays set, so the
     * next tap resumes instead of restarting.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (isStart) {
            mTXLivePlayerStart.pause();
        } else {
            mLivePlayer.pause();
        }
        btnPlayPlause.setImageResource(R.mipmap.play);
        playIV.setVisibility(View.VISIBLE);
    }

    /**
     * Stops and drops both players before the final report, then stops the sensor, unbinds the
     * views and releases the screen lock.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
        if (mTXLivePlayerStart != null) {
            mTXLivePlayerStart.stopPlay(true);
        }

        mLivePlayer = null;
        mTXLivePlayerStart = null;

        // Runs after the players are released. After a finished video, or with nothing played,
        // progressTime is 0 and there is no position to store.
        if (progressTime > 0) {
            updateOrInsert(progressTime);//退出后再次存储一遍播放位置以及是否播放完毕
        }
        // Without this the accelerometer would keep posting to the handler after the screen is
        // gone.
        sm.unregisterListener(listener);
        mBind.unbind();
        keepScreenOn(VideosActivity.this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in full screen only returns to half screen; back in portrait returns the result and
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isFinish) {//全屏播放中点击了返回键，所以就看成是暂停了。
                setSeeState("1");
            }
            if (isPortrait) {
                intentBack();
                finish();
                return true;
            } else {
                halfScreen();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears isPortrait first so that the orientation handler may then switch between the two
     * landscape sides.
     */
    public void allScreen() {
        isPortrait = false;
        rl.setLayoutParams(mLayoutParams);
        //进入全屏模式
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        toolbar.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Also called when a lesson ends or fails, so those events always leave full screen.
     */
    public void halfScreen() {
        isPortrait = true;
        rl.setLayoutParams(mLayoutParams2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        toolbar.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The centre play icon's visibility is the pause flag: hidden means playing, so the tap
     * pauses; shown means paused, so it resumes.
     */
    public void pauseAndResume() {
        if (playIV.getVisibility() == View.GONE) {
            keepScreenOn(VideosActivity.this, false);

            if (isStart) {
                mTXLivePlayerStart.pause();
            } else {
                mLivePlayer.pause();
            }
            btnPlayPlause.setImageResource(R.mipmap.play);
            playIV.setVisibility(View.VISIBLE);
        } else {
            keepScreenOn(VideosActivity.this, true);

            if (isStart) {
                mTXLivePlayerStart.resume();
            } else {
                mLivePlayer.resume();
            }
            btnPlayPlause.setImageResource(R.mipmap.pause);
            playIV.setVisibility(View.GONE);
        }
    }

    /**
     * Turning on always replaces the static lock; turning off with no lock held does nothing.
     */
    public static void keepScreenOn(Context context, boolean on) {
        if (on) {
            // A lock still held from an earlier play is released before it is replaced.
            keepScreenOn(context, false);
            PowerManager powerManager = (PowerManager)
                    context.getSystemService(Context.POWER_SERVICE);
            wl = powerManager.newWakeLock(
                    (PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE), "==KeepScreenOn==");
            wl.acquire();
        } else {
            if (wl != null) {
                wl.release();
                wl = null;
            }
        }
    }

    /**
     * Turns raw accelerometer readings into a screen angle from 0 to 359, or -1, and posts each
     * result to the orientation handler.
     */
    public class OrientationSensorListener implements SensorEventListener {

        private Handler rotateHandler;
        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;
        public static final int ORIENTATION_UNKNOWN = -1;

        public OrientationSensorListener(Handler handler) {
            rotateHandler = handler;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = ORIENTATION_UNKNOWN;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            // A tilt counts only when the sideways force squared, times four, is at least the
            // vertical force squared. A phone lying flat, with X and Y at 0 and Z near 9.8, gives
            // -1.
            float magnitude = X * X + Y * Y;
            if (magnitude * 4 >= Z * Z) {//屏幕旋转时
                float OneEightyOverPi = 57.29577957855f;
                // Converts the sideways direction to degrees: held upright, with X 0 and Y -9.8,
                // atan2 gives 90, so the orientation is 0.
                float squeeze = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                orientation = 90 - Math.round(squeeze);
                // adjust to 0-359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // A message is sent for every reading, including -1, which the handler ignores.
            if (rotateHandler != null) {
                rotateHandler.obtainMessage(ORIENTATION_SUCCESS, orientation, 0).sendToTarget();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Looks up the client IP on a new thread, then hands the position, lesson id and IP to
     * myHandler, which makes the record call on the main thread.
     */
    public void getIPAddress(Integer seekingTime) {
        // The record is for the video reported now, even if another is current when it is sent.
        int videosId = mMyVideos.get(nowPosition).getVideosId();
        // One thread per report; nothing ties it to the activity's life, so it may post after the
        // screen is gone.
        new Thread() {
            @Override
            public void run() {
                String ip = null;
                HttpURLConnection con = null;
                try {
                    URL u = new URL(RetrofitManager.url("http://pv.sohu.com/cityjson?ie=utf-8"));
                    con = (HttpURLConnection) u.openConnection();
                    // Any status other than 200, or an answer without a readable IP, posts nothing,
                    // so no record call is made for that report.
                    if (con.getResponseCode() == 200) {
                        InputStream ins = con.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(ins, "utf-8"));
                        StringBuilder sb = new StringBuilder();
                        String line = "";
                        // The whole body is read before the braces are searched for.
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        ins.close();
                        // 截取返回数据中的json部分
                        int open = sb.indexOf("{"), close = sb.indexOf("}");
                        // Takes the text from the first "{" to the first "}"; when there is no "{"
                        // or the "}" comes first, nothing is parsed.
                        String data = open < 0 || close < open ? null : sb.substring(open, close + 1);
                        if (data != null) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                ip = obj.optString("cip");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (myHandler != null && ip != null) {
                            // arg1 carries the playback position, arg2 the video and obj the IP string.
                            myHandler.obtainMessage(1, seekingTime, videosId, ip).sendToTarget();
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Built on the main looper as a field, so the presenter call runs on the UI thread. Without a
     * user, 0 and an empty token are sent.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                mVideoPresenter.videoRecord(mUserUtil.getUser() == null ? 0 : mUserUtil.getUser().getUserId(), msg.arg2, msg.arg1, msg.obj.toString(), mUserUtil.getUser() == null ? "" : mUserUtil.getUser().getUserToken(), "ads");

            }
            // Returning false lets the Handler's own handleMessage run too; it adds nothing here.
            return false;
        }
    });

    @Override
    public void setWatchVideoBack(ResponseDTO dto) {

    }
}
