/*
 * Shows the current user's finished courses in a paged list with pull-to-refresh. init sets up the
 * toolbar, the wrapped adapter and an end-of-list scroll listener, then calls onRefresh to fetch
 * the first 10 at offset 0. Later pages are requested at the current list size. Each reply reaches
 * setTrainCourse, which appends into mUserCourses, the one list shared with the adapter.
 * showProgress and hideProgress switch the first-load dialog, the swipe spinner and the footer.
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
 * 已学课程页面
 */
public class StudyedCourseActivity extends AppCompatActivity implements
        ITrainCourseView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mStudyedRCV;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private Unbinder mBind;
    private UserUtil mUserUtil;
    private MyProgressDialog myProgressDialog;
    private ITrainCoursePresenter mTrainCoursePresenter;
    private TrainCourseAdapter mTrainCourseAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderFooterAdapter;
    /*加载更多工具  每页加载数目  */
    private RecyclerViewLoadUtil mLoadUtil;
    /**
     * Size of the newest page received, or -1 before any reply. Only 0 stops paging, so a short
     * page of, say, 3 items still lets one more request go out.
     */
    private int loadSize = -1;
    /*第一次加载显示全屏Dialog，之后的网络加载不再显示*/
    private boolean isFirstLoad = true;
    /**
     * Same object handed to the adapter in init; it is cleared on refresh and appended to on each
     * reply, never replaced.
     */
    private List<UserCourse> mUserCourses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traincourse);
        init();
    }

    private void init() {
        // Has to run first, because the load util on the next lines is handed mStudyedRCV, which
        // stays null until this call fills it.
        mBind = ButterKnife.bind(this);
        mUserUtil = new UserUtil(this);
        // This 10 matches the page size passed in both getFinishCourse calls; change them
        // together.
        mLoadUtil = new RecyclerViewLoadUtil(this, mStudyedRCV,10);
        myProgressDialog = MyProgressDialog.CreateDialog(this);
        mTrainCoursePresenter = new TrainCoursePresenterImpl(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("已学课程");
        toolbar.setTitleTextColor(Color.WHITE);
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

        mStudyedRCV.setLayoutManager(new LinearLayoutManager(this));
        mStudyedRCV.setAdapter(mHeaderFooterAdapter);
        mStudyedRCV.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                // The footer is set to Loading just before each request, so this keeps a second
                // page request from going out while one is pending.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mStudyedRCV);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                // Worked case: pages of 10 and 10 make the next offset 20. If the reply at 20 is
                // empty, loadSize becomes 0 and the following scroll only marks the end.
                if(loadSize == 0){
                    mLoadUtil.setEnd();
                }else{
                    mLoadUtil.setLoading();
                    mTrainCoursePresenter
                            .getFinishCourse(mUserUtil.getUser().getUserId(),
                                    mUserCourses.size(),10,mUserUtil.getUser().getUserToken(),"ads");

                }
            }
        });
        /*设置刷新*/
        mSwipeLayout.setOnRefreshListener(this);
        onRefresh();    //第一次启动自动刷新
    }

    @Override
    public void setTrainCourse(HttpResult mHttpResult) {
        // Unchecked cast of the reply payload; a payload that is not a List throws
        // ClassCastException, and a null one fails at size().
        List<UserCourse> mLoadUserCourses = (List<UserCourse>) mHttpResult.getAjaxObject();
        loadSize = mLoadUserCourses.size();
        // Appends rather than replaces, so a refresh starts over only because onRefresh emptied
        // the list first.
        mUserCourses.addAll(mLoadUserCourses);
        mTrainCourseAdapter.setTrainCourses(mUserCourses);
        mTrainCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        // Only the first call shows the dialog; later loads rely on the swipe spinner or the
        // footer instead.
        if(isFirstLoad) {
            myProgressDialog.show();
            isFirstLoad = false;
        }
    }

    @Override
    public void hideProgress() {
        myProgressDialog.dismiss();
        // After onDestroy's unbind the swipe layout is gone; a reply may still come.
        if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
        mLoadUtil.setNormal();
    }

    @Override
    public void onRefresh() {
        /*刷新数据前清空数据*/
        mUserCourses.clear();
        // Always offset 0. loadSize keeps its old value until this reply sets it.
        mTrainCoursePresenter
                .getFinishCourse(mUserUtil.getUser().getUserId(),
                        0, 10, mUserUtil.getUser().getUserToken(), "ads");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets both bound view fields to null through the binding's unbind.
        mBind.unbind();
    }
}
