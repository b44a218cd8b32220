/*
 * Shows a quiz's results as a pager whose first page is a summary fragment and whose other pages
 * each analyse one exercise. The exercise list comes either from the launch extras or, when
 * activityId is 1, from the presenter, which calls back setUserExercise. Both paths end in
 * initView, which builds the fragments and then the pager. The static mExercises list is shared by
 * these steps, and the page and button handlers use its size to find the last page. A bottom bar
 * of previous/next labels is hidden on the summary page, relabelled for each other page, and its
 * clicks move the pager by one page.
 */
package com.elralia.anpei.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.Exercise;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.UserExercise;
import com.elralia.anpei.presenter.IExerciseResultPresenter;
import com.elralia.anpei.presenter.impl.ExerciseResultPresenterImpl;
import com.elralia.anpei.ui.fragment.ExerciseAnalyzeFragment;
import com.elralia.anpei.ui.fragment.ExerciseResultFragment;
import com.elralia.anpei.ui.myview.LoadingView;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IExerciseResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看问题答案页面
 */
public class ExerciseResultActivity extends AppCompatActivity implements View.OnClickListener,IExerciseResultView,ExerciseResultFragment.ViewPagerCallBack{
    
    /**
     * Static, so its contents outlive this screen; setUserExercise clears it before refilling,
     * while the extras path replaces it with the passed list.
     */
    public static List<Exercise> mExercises = new ArrayList<>();
    private IExerciseResultPresenter mExerciseResultPresenter;
    @BindView(R.id.turnRelativeLayout)
    RelativeLayout turnRelativeLayout;
    @BindView(R.id.lastExercise)
    TextView lastExerciseTV;
    @BindView(R.id.nextExercise)
    TextView nextExerciseTV;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    /**
     * Index of the page last selected in the pager; it starts at 0, the summary page, and the
     * previous/next clicks step from it.
     */
    private int clickPosition = 0;
    /**
     * Page order: index 0 is the summary fragment and index i holds the analysis of exercise i-1,
     * so there is one more fragment than exercises.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private MyProgressDialog myProgressDialog;
    public ViewPager mViewPager;
    private UserUtil mUserUtil;
    private Unbinder mBind;
    private int mVideoId = 0;
    private String mVideoName = "";

    /**
     * Called by the summary fragment to jump to a page; mViewPager is only assigned in
     * initViewPager, so this needs the pages to have been built.
     */
    @Override
    public void changeItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exerciseresult);
        mBind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        mUserUtil = new UserUtil(this);
        mExerciseResultPresenter = new ExerciseResultPresenterImpl(this);
        myProgressDialog = MyProgressDialog.CreateDialog(this);
        mLoadingView.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        int activityId = extras.getInt("activityId");
        // With activityId 1 the answers are fetched for mVideoId; any other value expects a
        // ready-made list under "exercises". The loading view stays up until one of the paths
        // reaches initView.
        if (activityId == 1){
            mVideoId = extras.getInt("videoId");
            mVideoName = extras.getString("videoName");
            System.out.println("传过来的videoId--->"+mVideoId);
            //请求网络数据
            mExerciseResultPresenter.getUserExercise(mUserUtil.getUser().getUserId(),mVideoId,mUserUtil.getUser().getUserToken(),"ads");
        }else {
            mExercises = (List<Exercise>) extras.get("exercises");
            // With an empty list initView never runs, so the loading view stays visible and no
            // pages are built.
            if (mExercises.size() != 0) {
                mLoadingView.setVisibility(View.GONE);
                initView();
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("测试结果");
        toolbar.setTitleTextColor(Color.WHITE);
        // Above KitKat the support library's back arrow is used, otherwise the app's own btn_back
        // drawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        }else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // The bar starts hidden because the pager opens on page 0, the summary, where
        // onPageSelected would also hide it.
        turnRelativeLayout.setVisibility(View.GONE);
        lastExerciseTV.setText("<  查看答案");
        nextExerciseTV.setText("下一题  >");

        lastExerciseTV.setOnClickListener(this);
        nextExerciseTV.setOnClickListener(this);

        // When no name came with the launch extras, the first exercise's name is used; each
        // analysis page gets its 1-based number, the total and this name.
        if ("".equals(mVideoName)){
            mVideoName = mExercises.get(0).getVideoName();
        }

        mFragments.add(new ExerciseResultFragment());
        for (int i = 0; i < mExercises.size(); i++) {
            mFragments.add(ExerciseAnalyzeFragment.getInstance(i+1,mExercises.size(),mVideoName,mExercises.get(i)));
        }

        initViewPager(mExercises.size());
    }

    /**
     * 获取视频Id
     * @return
     */
    public int getVideoId(){
        return mVideoId;
    }

    private void initViewPager(int size) {
        mViewPager = findViewById(R.id.viewPager);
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

            @Override
            public void onPageSelected(int position) {
                // Labels are reset for a middle page and then overridden: page 0 hides the bar,
                // page 1 offers a way back to the summary, and the last page (index equal to the
                // exercise count) offers to end. With a single exercise, page 1 is also the last
                // page, but the page-1 branch is taken first, so the next label stays as for a
                // middle page.
                turnRelativeLayout.setVisibility(View.VISIBLE);
                clickPosition = position;
                lastExerciseTV.setText("<  上一题");
                nextExerciseTV.setText("下一题  >");
                if (position == 0){
                    turnRelativeLayout.setVisibility(View.GONE);
                }else if (position == 1){
                    lastExerciseTV.setText("<  查看答案");
                }else if (position == mExercises.size()){
                    nextExerciseTV.setText("结束查看");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeping size pages on each side of the current one keeps all size+1 fragments alive;
        // e.g. 3 exercises give pages 0 to 3, and a limit of 3 covers them all from any page.
        mViewPager.setOffscreenPageLimit(size);
    }

    @Override
    public void setUserExercise(HttpResult result) {
        // A reply that arrives after the screen is gone has no bound views left to fill.
        if (isDestroyed()) {
            return;
        }
        // An empty reply closes the screen with a toast instead of building an empty pager.
        List<UserExercise> userExercises = (List<UserExercise>) result.getAjaxObject();
        if (userExercises.size() == 0){
            ToastUtil.showToast(getApplicationContext(),"暂时没有题目");
            finish();
            return;
        }
        // Cleared first because the static list may still hold a previous screen's exercises.
        mExercises.clear();
        UserExercise userExercise = new UserExercise();
        for (int i = 0; i < userExercises.size(); i++) {
            Exercise exercise = new Exercise();
            //得到一个习题对象
            userExercise = userExercises.get(i);
            exercise.setIsCorrect(userExercise.getIsCorrect());
            exercise.setExerciseScores(userExercise.getExerciseScores());
            exercise.setExerciseContent(userExercise.getExerciseContent());
            exercise.setExerciseId(userExercise.getExerciseId());
            exercise.setExerciseType(userExercise.getExerciseType());
            exercise.setSelects(userExercise.getSelects());
            System.out.println("用户的选项---》" + new Gson().toJson(userExercise.getSelects()));

            //解析出选项的集合
            List<String> ids = new ArrayList<>();
            String id = "";
            for (int j = 0; j < userExercise.getExerciseSelectId().length(); j++) {
                if (',' == userExercise.getExerciseSelectId().charAt(j)) {
                    ids.add(id);
                    id = "";
                } else {
                    id += userExercise.getExerciseSelectId().charAt(j);
                }
            }
            ids.add(id);
            // Each option is first reset to unselected, then marked selected if its id, compared
            // as a string, equals any parsed id, so repeated ids in the string change nothing.
            for (int j = 0; j < exercise.getSelects().size(); j++) {
                exercise.getSelects().get(j).setUserSelector(false);
                for (int k = 0; k < ids.size(); k++) {
                    System.out.println("存在的选项---》"+exercise.getSelects().get(j).getSelectId());
                    //如果集合中包含这个id表示已经选择了，则改为true,否则为false
                    if (ids.get(k).equals(String.valueOf(exercise.getSelects().get(j).getSelectId()))) {
                        //如果已经包含了，则直接将状态修改为true
                        exercise.getSelects().get(j).setUserSelector(true);
                    }
                }
            }

            //将当前习题加入到集合中
            mExercises.add(exercise);
        }
        mLoadingView.setVisibility(View.GONE);
        initView();
    }

    @Override
    public void onClick(View v) {
        // Previous steps back one page; from page 1 that is the summary page. Next steps forward
        // one page, and on the last page (clickPosition equal to the exercise count) returns to
        // page 0. The bar is hidden on page 0, so neither button can be pressed there.
        switch (v.getId()) {
            case R.id.lastExercise:
                mViewPager.setCurrentItem(clickPosition-1);
                break;
            case R.id.nextExercise:
                if (clickPosition != mExercises.size()) {
                    mViewPager.setCurrentItem(clickPosition+1);
                }else if (clickPosition == mExercises.size()){
                    mViewPager.setCurrentItem(0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings, nulling the four bound view fields.
        mBind.unbind();
    }
}
