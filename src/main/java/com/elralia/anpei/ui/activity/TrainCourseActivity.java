/*
 * Pages through the courses that getUserCourse returns for the current user, under a toolbar title
 * for courses needing training. Views are bound first; then the toolbar, the wrapped adapter and
 * an end-of-list scroll listener are set up, and onRefresh loads the first ten. setTrainCourse
 * appends each reply into mUserCourses, the list shared with TrainCourseAdapter. The reply's size
 * decides whether later scrolls keep fetching. The dialog shows only on the first load, and
 * hideProgress resets the spinner and footer after each load.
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
 * 课程列表
 */
public class TrainCourseActivity extends AppCompatActivity implements
        ITrainCourseView,SwipeRefreshLayout.OnRefreshListener{

    private Unbinder mBind;
    private UserUtil mUserUtil;
    private MyProgressDialog myProgressDialog;

    private ITrainCoursePresenter mTrainCoursePresenter;

    @BindView(R.id.recyclerView) RecyclerView mTrainCourseRCV;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private TrainCourseAdapter mTrainCourseAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderFooterAdapter;
    /*加载更多工具  每页加载数目  */
    private RecyclerViewLoadUtil mLoadUtil;
    /**
     * Starts at -1 so a scroll before any reply still fetches. A value of 0 ends paging until a
     * later reply brings a non-empty page.
     */
    private int loadSize = -1;
    /*第一次加载显示全屏Dialog，之后的网络加载不再显示*/
    private boolean isFirstLoad = true;
    /**
     * Never reassigned; clear and addAll keep the adapter pointing at the live data.
     */
    private List<UserCourse> mUserCourses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traincourse);

        init();
    }

    private void init() {
        // Runs first because mTrainCourseRCV and mSwipeLayout are null until bound and are used
        // right after.
        mBind = ButterKnife.bind(this);
        mUserUtil = new UserUtil(this);
        // The page size 10 given here is repeated in both getUserCourse calls; keep them equal.
        mLoadUtil = new RecyclerViewLoadUtil(this, mTrainCourseRCV,10);
        myProgressDialog = MyProgressDialog.CreateDialog(this);
        mTrainCoursePresenter = new TrainCoursePresenterImpl(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("需要培训课程");
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        setSupportActionBar(toolbar);
        // Hides the home icon. Going back is left to the navigation icon, whose listener finishes
        // the activity.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTrainCourseAdapter = new TrainCourseAdapter(this, mUserCourses);
        mHeaderFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(mTrainCourseAdapter);

        mTrainCourseRCV.setLayoutManager(new LinearLayoutManager(this));
        mTrainCourseRCV.setAdapter(mHeaderFooterAdapter);
        mTrainCourseRCV.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                // Skips the request while the footer still shows Loading, so only one page request
                // is pending at a time.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mTrainCourseRCV);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                if(loadSize == 0){
                    mLoadUtil.setEnd();
                }else{
                    mLoadUtil.setLoading();
                    // The offset is mUserCourses.size(): after two full pages it is 20, and a
                    // refresh that empties the list makes it 0 again.
                    mTrainCoursePresenter
                            .getUserCourse(mUserUtil.getUser().getUserId(),
                                    mUserCourses.size(), 10, mUserUtil.getUser().getUserToken(), "ads");
                }
            }
        });
        /*设置刷新*/
        mSwipeLayout.setOnRefreshListener(this);
        onRefresh();    //第一次启动自动刷新

    }

    @Override
    public void setTrainCourse(HttpResult mHttpResult) {
        List<UserCourse> mLoadUserCourses = (List<UserCourse>) mHttpResult.getAjaxObject();
        // A null payload fails here at size(); an empty one sets loadSize to 0 and stops further
        // paging.
        loadSize = mLoadUserCourses.size();
        mUserCourses.addAll(mLoadUserCourses);
        mTrainCourseAdapter.setTrainCourses(mUserCourses);
        mTrainCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        // The flag flips on the first call, so later loads show no dialog.
        if(isFirstLoad){
            myProgressDialog.show();
            isFirstLoad = false;
        }
    }

    @Override
    public void hideProgress() {
        myProgressDialog.dismiss();
        mSwipeLayout.setRefreshing(false);
        // Leaves the Loading state after each load, so onLoadNextPage can send the next request.
        mLoadUtil.setNormal();
    }

    @Override
    public void onRefresh() {
        /*刷新数据前清空数据*/
        mUserCourses.clear();
        // Always asks for offset 0; the reply then appends to the list cleared above.
        mTrainCoursePresenter
                .getUserCourse(mUserUtil.getUser().getUserId(),
                        0, 10, mUserUtil.getUser().getUserToken(), "ads");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views through the binding, which sets both fields to null.
        mBind.unbind();
    }
}
