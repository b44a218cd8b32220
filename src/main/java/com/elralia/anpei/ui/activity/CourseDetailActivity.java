/*
 * Shows one course's details under three tabs, works out whether the signed-in user has joined it,
 * and sends them either to buy it or to watch its videos. `init` reads the `Course` from the
 * intent extra "courseDetail" and builds the toolbar and tabs. It then asks
 * `ICourseDetailPresenter` for a membership check, a count call and the course details, and the
 * presenter answers through the `ICourseDetailView` callbacks below. Joining state lives in the
 * static `isJoin`, while payment state lives in `isPay`. Both are changed by those callbacks and
 * by `onActivityResult`, which handles the payment screen's result code 11 and the video screen's
 * result code 10.
 */
package com.elralia.anpei.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.squareup.picasso.Picasso;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.MyVideo;
import com.elralia.anpei.bean.TabEntity;
import com.elralia.anpei.db.CourseLastVideo;
import com.elralia.anpei.db.DBManager;
import com.elralia.anpei.presenter.ICourseDetailPresenter;
import com.elralia.anpei.presenter.impl.CourseDetailPresenterImpl;
import com.elralia.anpei.ui.fragment.BriefingFragment;
import com.elralia.anpei.ui.fragment.CataLogFragment;
import com.elralia.anpei.ui.fragment.EvaluateFragment;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.ICourseDetailView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends AppCompatActivity implements View.OnClickListener, ICourseDetailView {

    @BindView(R.id.joinBtn)
    Button mJoinBtn;
    @BindView(R.id.courseName)
    TextView mCourseNameTV;
    @BindView(R.id.evaluateNum)
    TextView mEvaluateNumTV;
    @BindView(R.id.learnNum)
    TextView mLearnNumTV;
    @BindView(R.id.periodNum)
    TextView mPeriodNumTV;
    @BindView(R.id.price)
    TextView mPriceTV;
    @BindView(R.id.continueStudy)
    ImageView mContinueIV;
    @BindView(R.id.videoIV)
    ImageView videoIV;
    @BindView(R.id.tabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.start_learning)
    TextView tvStartLearning;
    /**
     * Keyboard service, looked up once in `init` and used only by `onTouchEvent` to hide the soft
     * keyboard.
     */
    private InputMethodManager manager;
    private Unbinder mBind;
    private UserUtil mUserUtil;
    private ICourseDetailPresenter mDetailPresenter;
    /**
     * Starts as the course passed in the intent, and is then replaced by the server's copy in
     * `setCourseDetail`, so later clicks use the refreshed data.
     */
    public static Course mCourse;
    /**
     * Static, so every instance shares it and `init` must reset it for each course; it gates the
     * start-learning button.
     */
    public static boolean isJoin;
    private DBManager mDBManager;
    private MyProgressDialog myProgressDialog;
    /**
     * Set once the payment screen returns `PAY_RESULT`. While it is true, a join click re-runs the
     * membership check instead of opening the buy dialog.
     */
    Boolean isPay = false;
    /**
     * Index into `CataLogFragment.mMyVideos` of the last video watched; 0 makes the video screen
     * start at the first entry.
     */
    private int lastVideoPosition = 0;
    private Toolbar toolbar;

    /**
     * `mTitles`, `mSelectedIcon`, `mUnSelectedIcon` and `mFragments` are parallel: entry i of each
     * makes up tab i, so they must be kept the same length and order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"简介", "目录", "评价"};
    private int[] mSelectedIcon = {R.mipmap.homepage_logo_green, R.mipmap.allcourse_logo_green,
            R.mipmap.my_logo_green};
    private int[] mUnSelectedIcon = {R.mipmap.homepage_logo_gray, R.mipmap.allcourse_logo_gray,
            R.mipmap.my_logo_gray};
    /**
     * Both codes are matched against the returned result code, not the request code; every launch
     * here uses request code 0.
     */
    private static final int VIDEO_RESULT = 10;
    private static final int PAY_RESULT = 11;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_test);
        init();
    }

    private void init() {
        mBind = ButterKnife.bind(this);
        mUserUtil = new UserUtil(this);
        mDBManager = new DBManager(this);
        myProgressDialog = MyProgressDialog.CreateDialog(CourseDetailActivity.this);
        // `init` must run after `setContentView`, because ButterKnife binding and the
        // `findViewById` calls need the inflated layout.
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mDetailPresenter = new CourseDetailPresenterImpl(this);
        mCourse = (Course) getIntent().getExtras().get("courseDetail");
        // Not joined until this course's membership check answers.
        isJoin = false;
        System.out.println("视频价格" + mCourse.getCoursePrice());
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("课程详情");
        // Devices above KitKat get the support library's back arrow, and older ones get the app's
        // own back drawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        else
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toobar);
        // The collapsing layout's own title is turned off, so the toolbar title set above is the
        // one shown.
        collapsingToolbarLayout.setTitleEnabled(false);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);

        mFragments.add(new BriefingFragment());
        mFragments.add(new CataLogFragment());
        mFragments.add(new EvaluateFragment());

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mSelectedIcon[i], mUnSelectedIcon[i]));
        }

        // `CommonTabLayout` swaps the fragment list into the `R.id.frameLayout` container as tabs
        // are selected.
        mTabLayout.setTabData(mTabEntities, this, R.id.frameLayout, mFragments);

        // The membership check and the count call need a user id and token, so they run only when
        // signed in; the detail request always runs.
        if (mUserUtil.getUser() != null) {
            mDetailPresenter.judgeUserCourse(mUserUtil.getUser().getUserId(), mCourse.getCourseId());
            mDetailPresenter.countUserCourse(mCourse.getCourseId(), mUserUtil.getUser().getUserId(),
                    mUserUtil.getUser().getUserToken(), "ads");
        }
        mDetailPresenter.getCourseDetail(mCourse.getCourseId());
        mJoinBtn.setOnClickListener(this);
        mContinueIV.setOnClickListener(this);
        tvStartLearning.setOnClickListener(this);
    }

    /**
     * Looks up the locally stored last video id for this course and the signed-in user. Callers
     * read 0 as no record, so a signed-in user is required.
     */
    private int queryCourseVideoId(int courseId) {
        return mDBManager.queryCourseVideos(courseId, mUserUtil.getUser().getUserId());
    }

    /**
     * Upsert keyed by course and user: a 0 lookup adds a row, and any other value overwrites the
     * stored video id.
     */
    private void updateOrInsert(int courseId, int videoId) {
        CourseLastVideo courseVideo = new CourseLastVideo();
        courseVideo.setCourseId(courseId);
        courseVideo.setUserId(mUserUtil.getUser().getUserId());
        courseVideo.setVideoId(videoId);
        if (queryCourseVideoId(courseId) == 0)
            mDBManager.addCourseVideo(courseVideo);
        else
            mDBManager.updateCourseVideo(courseVideo);
    }

    @Override
    public void setCourseDetail(HttpResult httpResult) {
        // Only the first course in the returned list is used, and it replaces `mCourse`.
        List<Course> detail = (List) httpResult.getAjaxObject();
        mCourse = detail.get(0);
        mCourseNameTV.setText("课程名称：" + detail.get(0).getCourseName());
        mEvaluateNumTV.setText(detail.get(0).getCommentCount() + "份评价");
        mLearnNumTV.setText(detail.get(0).getLearnCount() + "人在学");
        mPeriodNumTV.setText(detail.get(0).getVideosCount() + "个学时");
        mPriceTV.setText("价格：¥" + String.valueOf(detail.get(0).getCoursePrice()));
        // Picasso rejects an empty path string, so an empty cover URL is passed as null instead.
        Picasso.with(this).load(TextUtils.isEmpty(detail.get(0).getCourseCoverImage()) ? null : detail.get(0).getCourseCoverImage()).into(videoIV);
        // The continue button, and the toolbar as a second tap target, appear only when a last
        // video is stored locally.
        if (mUserUtil.getUser() != null) {
            int videoId = queryCourseVideoId(mCourse.getCourseId());
            if (videoId != 0) {
                mContinueIV.setVisibility(View.VISIBLE);
                toolbar.setOnClickListener(this);
                // Scans the catalogue fragment's static video list for the stored id. For example,
                // a stored id matching element 3 gives `lastVideoPosition` 3. If the list is not
                // filled yet, or nothing matches, the previous position stays.
                for (int i = 0; i < CataLogFragment.mMyVideos.size(); i++) {

                    if (videoId == CataLogFragment.mMyVideos.get(i).getVideosId()) {
                        lastVideoPosition = i;
                    }
                }
            }
        }
    }

    @Override
    public void setJoinCourse(HttpResult httpResult) {
        if ("Success".equals(httpResult.getAjaxInfo())) {
            ToastUtil.showToast(this, "课程参与成功");
            mJoinBtn.setVisibility(View.GONE);
            mPriceTV.setVisibility(View.GONE);
            tvStartLearning.setVisibility(View.VISIBLE);
            isJoin = true;
        } else {
            ToastUtil.showToast(this, "参与失败");
            tvStartLearning.setVisibility(View.GONE);
            isJoin = false;
        }
    }

    @Override
    public void setJudgeJoin(HttpResult httpResult) {
        hideProgress();
        if ("Success".equals(httpResult.getAjaxInfo())) {
            mJoinBtn.setVisibility(View.GONE);
            mPriceTV.setVisibility(View.GONE);
            tvStartLearning.setVisibility(View.VISIBLE);
            isJoin = true;
            isPay = false;
        } else {
            isJoin = false;
            tvStartLearning.setVisibility(View.GONE);
            // The paid label invites another tap, which `onClick` turns into a fresh membership
            // check.
            if (isPay)
                mJoinBtn.setText("已支付，正在加入课程，点击刷新");
            else
                mJoinBtn.setText("参加该课程");
        }
    }

    @Override
    public void setWatchVideoBack(HttpResult httpResult) {
        if ("Success".equals(httpResult.getAjaxInfo())) {
            System.out.println("上传观看情况成功");
        } else {
            System.out.println("上传观看失败");
        }
    }

    @Override
    public void setCountPassBack(HttpResult httpResult) {
        // The object is cast to `String`, and "1" is the value taken as passed; the result is only
        // logged.
        String ajaxInfo = httpResult.getAjaxInfo();
        String ajaxObject = (String) httpResult.getAjaxObject();
        if ("Success".equals(ajaxInfo)) {
            System.out.println("查询课程是否通过成功");
            if ("1".equals(ajaxObject)) {
                System.out.println("课程通过");
            } else {
                System.out.println("课程没有通过");
            }
        } else {
            System.out.println("查询课程是否通过失败");
        }
    }

    @Override
    public void showProgress() {
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        myProgressDialog.dismiss();
    }

    /**
     * On confirm, opens the payment screen with the course as the "course" extra. Its outcome
     * comes back through `onActivityResult` as `PAY_RESULT`.
     */
    public void showBuyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("需要购买此课程吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("购买", (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(this, PayMoneyActivityTest.class);
            intent.putExtra("course", mCourse);
            startActivityForResult(intent, 0);
        });

        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());

        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Join needs a signed-in user, because both branches below use the user id.
            case R.id.joinBtn:
                if (mUserUtil.getUser() == null) {
                    ToastUtil.showToast(this, "请先登录");
                    return;
                }
                // after payment, a click re-checks whether the course has been joined
                if (isPay) {
                    showProgress();
                    mDetailPresenter.judgeUserCourse(mUserUtil.getUser().getUserId(), mCourse.getCourseId());
                } else {
                    showBuyDialog();
                }
                break;
            // Both the continue button and the toolbar (clickable only once a last video is known)
            // open the video screen at `lastVideoPosition`, with the whole catalogue list.
            case R.id.continueStudy:
            case R.id.toolbar:
                Intent intent = new Intent(this, VideosActivity.class);
                intent.putExtra("courseId", mCourse.getCourseId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("videoPosition", lastVideoPosition);
                intent.putExtra("courseId", mCourse.getCourseId());
                bundle.putSerializable("allVideos", (Serializable) CataLogFragment.mMyVideos);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            // Start learning needs a joined course and at least one catalogue video. Otherwise a
            // toast explains why nothing opened.
            case R.id.start_learning:
                if (isJoin) {

                    if (CataLogFragment.mMyVideos.size() != 0) {

                        Intent intent1 = new Intent(this, VideosActivity.class);
                        intent1.putExtra("courseId", mCourse.getCourseId());
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("videoPosition", lastVideoPosition);
                        bundle1.putSerializable("allVideos", (Serializable) CataLogFragment.mMyVideos);
                        intent1.putExtras(bundle1);
                        startActivityForResult(intent1, 0);
                    } else {
                        Toast.makeText(this, "该课程没有视频", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请购买课程", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code only, since request codes are all 0. Both cases use the
        // signed-in user's id.
        switch (resultCode) {
            case PAY_RESULT:
                isPay = true;
                mDetailPresenter.judgeUserCourse(mUserUtil.getUser().getUserId(), mCourse.getCourseId());
                break;
            case VIDEO_RESULT:
                // Expects the watched `MyVideo` in the "videoDetail" extra. The video is reported
                // as watched and stored as the last one, then the detail reload makes
                // `setCourseDetail` recompute the continue position.
                MyVideo video = (MyVideo) data.getExtras().get("videoDetail");
                mDetailPresenter.watchVideos(video.getVideosId(), mUserUtil.getUser().getUserId(),
                        video.getIsSee(), null);
                updateOrInsert(mCourse.getCourseId(), video.getVideosId());
                mDetailPresenter.getCourseDetail(mCourse.getCourseId());
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog before the bound views are released.
        myProgressDialog.dismiss();
        mBind.unbind();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the soft keyboard on touch-down when a focused view is attached to a window. This
        // only runs for touches no child view consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            if (CourseDetailActivity.this.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(CourseDetailActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
