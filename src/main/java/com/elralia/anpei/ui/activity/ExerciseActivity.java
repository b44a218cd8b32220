/*
 * Loads the practice questions for the video passed in the launching intent and pages through
 * them. init reads the video and asks the presenter for its exercises, but only when a user is
 * stored. The presenter answers through setExercises, which builds one ExerciseFragment per
 * question plus a closing ExerciseCheckFragment, and only then creates the ViewPager. The page
 * listener keeps clickPosition and the bottom previous/next bar in step with the visible page. The
 * bar's click handler and the changeItem callback both move the pager.
 */
package com.elralia.anpei.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.Exercise;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.MyVideo;
import com.elralia.anpei.presenter.IExercisePresenter;
import com.elralia.anpei.presenter.impl.ExercisePresenterImpl;
import com.elralia.anpei.ui.fragment.ExerciseCheckFragment;
import com.elralia.anpei.ui.fragment.ExerciseFragment;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IExerciseView;

import java.util.ArrayList;
import java.util.List;

public class ExerciseActivity extends AppCompatActivity implements IExerciseView,View.OnClickListener, ExerciseCheckFragment.ViewPagerCallBack {
    @BindView(R.id.turnRelativeLayout)
    RelativeLayout turnRelativeLayout;
    @BindView(R.id.lastExercise)
    TextView lastExerciseTV;
    @BindView(R.id.nextExercise)
    TextView nextExerciseTV;
    private Unbinder mBind;
    /**
     * Static and public, so one list is shared by every instance of the activity and by any class
     * that reads it; setExercises clears it and refills it with the current video's questions.
     */
    public static List<Exercise> mExercises = new ArrayList<>();
    /**
     * Holds the pages in pager order, questions first and the check fragment last, so after a
     * first load n questions give n+1 pages.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    public ViewPager mViewPager;
    private UserUtil mUserUtil;
    /**
     * Stays null when no user was stored at startup, since it is only set next to the exercise
     * request.
     */
    private Integer mVideoId;
    private IExercisePresenter mExercisePresenter;
    private MyProgressDialog myProgressDialog;
    private MyVideo mMyVideo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        init();
    }
    private void init(){
        mBind = ButterKnife.bind(this);
        mUserUtil = new UserUtil(this);
        myProgressDialog = MyProgressDialog.CreateDialog(this);
        mExercisePresenter = new ExercisePresenterImpl(this);
        // getExtras() is null when the intent has no extras, so whoever launches this screen must
        // put a MyVideo under "videoDetail".
        mMyVideo = (MyVideo) getIntent().getExtras().get("videoDetail");
        Toolbar mToolbar= (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("练习题");
        mToolbar.setTitleTextColor(Color.WHITE);
        // Releases above KitKat get the support library's back arrow; older ones use the app's own
        // button image.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        }else{
            mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onPageSelected does not fire for the first page, so the bar is set here to the page-0
        // state: no previous label and a next label.
        lastExerciseTV.setText("");
        nextExerciseTV.setText("下一题  >");
        lastExerciseTV.setOnClickListener(this);
        nextExerciseTV.setOnClickListener(this);
        // Without a stored user no request is made, so no pager is created and the bar's clicks
        // return early.
        if(mUserUtil.getUser() != null){
            mExercisePresenter.getExercise(mMyVideo.getVideosId(),mUserUtil.getUser().getUserToken(),"ads");
            mVideoId = mMyVideo.getVideosId();
        }
    }

    public Integer getVideoId() {
        return mVideoId;
    }
/**
 * Index of the page last reported by onPageSelected; the previous/next buttons step from it. It
 * starts at 0, matching the pager's first page.
 */
private int clickPosition = 0;
    /**
     * Called once the fragments exist; num is the question count, so the pager holds num+1 pages.
     */
    private void initViewPager(int num){
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Resets the bar to its middle-page state and then adjusts it. With 5 questions, page
            // 0 blanks the previous label, page 4 shows the submit label and page 5, the check
            // page, hides the bar. The branches are tested in order, so a page that is both first
            // and last gets the page-0 treatment.
            @Override
            public void onPageSelected(int position) {
                turnRelativeLayout.setVisibility(View.VISIBLE);
                clickPosition = position;
                lastExerciseTV.setText("<  上一题");
                nextExerciseTV.setText("下一题  >");
                if(position == 0){
                    lastExerciseTV.setText("");
                }else if(position == mExercises.size()-1){
                    nextExerciseTV.setText("提交  >");
                }else if(position == mExercises.size()){
                    turnRelativeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeping num pages on each side of the current one holds all num+1 pages alive, so no
        // question fragment is destroyed and recreated while swiping.
        mViewPager.setOffscreenPageLimit(num);
    }

    /**
     * Called by ExerciseCheckFragment to show a page; position is a pager index, so the question
     * numbered k sits at index k-1.
     */
    @Override
    public void changeItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void setExercises(HttpResult httpResult) {
        // The presenter's result is cast without a check; a list of another element type would
        // only fail where its items are used.
        List<Exercise> exercises = (List<Exercise>) httpResult.getAjaxObject();
        // An empty result closes the screen after a toast, so a pager holding only the check page
        // is never built.
        if(exercises.size() == 0){
            ToastUtil.showToast(getApplicationContext(),"暂时没有题目");
            finish();
            return;
        }
        // Each question is stamped with the video's id and name before it is shared through
        // mExercises.
        for (int i = 0; i < exercises.size(); i++) {
            exercises.get(i).setVideosId(mMyVideo.getVideosId());
            exercises.get(i).setVideoName(mMyVideo.getVideosName());
        }
        mExercises.clear();
        for(int i = 0;i < exercises.size();i++){
            // Question numbers passed to the fragment are 1-based and paired with the total; the
            // third of 5 questions gets 3 and 5.
            mFragments.add(ExerciseFragment.getInstance(i+1,exercises.size(),mMyVideo.getVideosName(),exercises.get(i)));
            mExercises.add(exercises.get(i));
        }
        mFragments.add(new ExerciseCheckFragment());
        if(mExercises.size() == 0){
            turnRelativeLayout.setVisibility(View.GONE);
        }
        initViewPager(exercises.size());
    }

    @Override
    public void showProgress() {
        myProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        myProgressDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // "Previous" does nothing on page 0. "Next" relies on ViewPager clamping an index past the
        // last page. Before the exercises have loaded there is no pager to move.
        if (mViewPager == null) {
            return;
        }
        switch (view.getId()){
            case R.id.lastExercise:
                if(clickPosition != 0)
                    mViewPager.setCurrentItem(clickPosition-1);
                break;
            case R.id.nextExercise:
                mViewPager.setCurrentItem(clickPosition+1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in init; they must not be used after this.
        mBind.unbind();
    }
}
