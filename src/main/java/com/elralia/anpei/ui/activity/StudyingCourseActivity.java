/*
 * Lists the courses the current user is studying, ten at a time, with swipe-to-refresh and
 * load-more on scroll. init binds the views, builds the toolbar, wraps TrainCourseAdapter and
 * installs the scroll listener. It ends by calling onRefresh so the first page loads at once.
 * Every request goes through getStudyCourse, and the reply lands in setTrainCourse, which appends
 * into mUserCourses, the list the adapter also holds. showProgress and hideProgress move the
 * dialog, the spinner and the footer between load states.
 */
package com.elralia.anpei.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.presenter.ITrainCoursePresenter;
import com.elralia.anpei.presenter.impl.TrainCoursePresenterImpl;
import com.elralia.anpei.ui.adapter.TrainCourseAdapter;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.RecyclerViewLoadUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.loadmore_recyclerview.EndlessRecyclerOnScrollListener;
import com.elralia.anpei.utils.loadmore_recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.elralia.anpei.utils.loadmore_recyclerview.LoadingFooter;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewStateUtils;
import com.elralia.anpei.view.ITrainCourseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在学课程
 */
public class StudyingCourseActivity extends AppCompatActivity implements
        ITrainCourseView,SwipeRefreshLayout.OnRefreshListener{

    private Unbinder mBind;
    private UserUtil mUserUtil;
    private MyProgressDialog myProgressDialog;

    private ITrainCoursePresenter mTrainCoursePresenter;

    @BindView(R.id.recyclerView) RecyclerView mStudyingRCV;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private TrainCourseAdapter mTrainCourseAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderFooterAdapter;
    /*加载更多工具  每页加载数目  */
    private RecyclerViewLoadUtil mLoadUtil;
    /**
     * Stays -1 until the first reply, then holds the size of the newest page. Paging stops only
     * when this is 0.
     */
    private int loadSize = -1;
    /*第一次加载显示全屏Dialog，之后的网络加载不再显示*/
    private boolean isFirstLoad = true;
    private List<UserCourse> mUserCourses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traincourse);
        init();
    }

    private void init() {
        // Must come before the load util below, which takes mStudyingRCV and would otherwise get
        // null.
        mBind = ButterKnife.bind(this);
        mUserUtil = new UserUtil(this);
        mLoadUtil = new RecyclerViewLoadUtil(this, mStudyingRCV,10);
        myProgressDialog = MyProgressDialog.CreateDialog(this);
        mTrainCoursePresenter = new TrainCoursePresenterImpl(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("在学课程");
        toolbar.setTitleTextColor(Color.WHITE);
        // SDK_INT above KITKAT, that is API 20 and up, uses the material back arrow; older devices
        // get R.drawable.btn_back.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTrainCourseAdapter = new TrainCourseAdapter(this, mUserCourses);
        mHeaderFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(mTrainCourseAdapter);

        mStudyingRCV.setLayoutManager(new LinearLayoutManager(this));
        mStudyingRCV.setAdapter(mHeaderFooterAdapter);
        mStudyingRCV.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mStudyingRCV);
                // Guards against a second request while one is pending; the footer is put into
                // Loading just before each request.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                // An empty reply is the only end signal. With pages of 10, 10 and 4, the offsets
                // go 0, 10, 20, then 24. Only once the reply at 24 is empty does the next scroll
                // mark the end.
                if(loadSize == 0){
                    mLoadUtil.setEnd();
                }else{
                    mLoadUtil.setLoading();
                    mTrainCoursePresenter
                            .getStudyCourse(mUserUtil.getUser().getUserId(),
                                    mUserCourses.size(), 10,
                                    mUserUtil.getUser().getUserToken()
                                    , "ads");
                }
            }
        });
        /*设置刷新*/
        mSwipeLayout.setOnRefreshListener(this);
        // Loads the first page as soon as the screen opens, with no swipe needed.
        onRefresh();    //第一次启动自动刷新

    }

    @Override
    public void setTrainCourse(HttpResult mHttpResult) {
        List<UserCourse> mLoadUserCourses = (List<UserCourse>) mHttpResult.getAjaxObject();
        // Recorded before appending, so onLoadNextPage can tell whether the last page was empty.
        loadSize = mLoadUserCourses.size();
        mUserCourses.addAll(mLoadUserCourses);
        // Passes back the same list the adapter was built with; notifyDataSetChanged then redraws
        // every row.
        mTrainCourseAdapter.setTrainCourses(mUserCourses);
        mTrainCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        // isFirstLoad flips on the first call, so the full-screen dialog appears once per activity
        // instance.
        if(isFirstLoad){
            myProgressDialog.show();
            isFirstLoad = false;
        }
    }

    @Override
    public void hideProgress() {
        myProgressDialog.dismiss();
        // After onDestroy's unbind the swipe layout is gone; a reply may still come.
        if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
        // Moves the footer out of Loading, so the guard in onLoadNextPage lets the next page
        // through.
        mLoadUtil.setNormal();
    }

    @Override
    public void onRefresh() {
        /*刷新数据前清空数据*/
        mUserCourses.clear();
        // Always offset 0; the reply refills the emptied list from the start.
        mTrainCoursePresenter
                .getStudyCourse(mUserUtil.getUser().getUserId(),
                        0, 10, mUserUtil.getUser().getUserToken(), "ads");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets mSwipeLayout and mStudyingRCV back to null through the binding.
        mBind.unbind();
    }
}
