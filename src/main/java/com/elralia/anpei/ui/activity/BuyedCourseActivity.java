/*
 * Shows the company's purchased courses in a list with pull-to-refresh and load-more. onRefresh
 * empties mUserCourses and requests the first 10 courses from offset 0. Scrolling to the end
 * requests the next 10 from offset mUserCourses.size(), unless the last page held no items, in
 * which case the footer switches to its end state. setBuyedCourse appends each page it receives,
 * and hideProgress stops the swipe spinner and resets the footer. isFirstLoad limits the blocking
 * progress dialog to the first request.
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
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.presenter.IBuyedCoursePresenter;
import com.elralia.anpei.presenter.impl.BuyedCoursePresenterImpl;
import com.elralia.anpei.ui.adapter.BuyedCourseAdapter;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.RecyclerViewLoadUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.loadmore_recyclerview.EndlessRecyclerOnScrollListener;
import com.elralia.anpei.utils.loadmore_recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.elralia.anpei.utils.loadmore_recyclerview.LoadingFooter;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewStateUtils;
import com.elralia.anpei.view.IBuyedCourseView;

import java.util.ArrayList;
import java.util.List;

public class BuyedCourseActivity extends AppCompatActivity implements IBuyedCourseView, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.buyedCourseRCV)
    RecyclerView mBuyedCourseRCV;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * The accumulated pages. Its size is also the offset for the next page request.
     */
    private List<UserCourse> mUserCourses = new ArrayList<>();
    private Unbinder mBind;
    private IBuyedCoursePresenter mBuyedCoursePresenter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderFooterAdapter;
    private BuyedCourseAdapter mBuyedCourseAdapter;
    private UserUtil mUserUtil;
    private User mUser;
    private RecyclerViewLoadUtil mLoadUtil;
    private MyProgressDialog myProgressDialog;
    /**
     * Once showProgress has shown the dialog, later requests rely on the spinner and footer
     * instead.
     */
    private boolean isFirstLoad = true;
    /**
     * Starts at -1 so the first scroll to the end is never taken as the end. After that it holds
     * the size of the last page received.
     */
    private int loadSize = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyedcourse);
        init();
    }

    private void init() {
        mBind = ButterKnife.bind(this);
        mUserUtil = new UserUtil(this);
        mUser = mUserUtil.getUser();

        // Controls the footer states used below: loading, end and normal.
        mLoadUtil = new RecyclerViewLoadUtil(this,mBuyedCourseRCV,10);
        mBuyedCoursePresenter = new BuyedCoursePresenterImpl(this);
        myProgressDialog = MyProgressDialog.CreateDialog(BuyedCourseActivity.this);

        //初始化 toobar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("已购买课程");
        toolbar.setTitleTextColor(Color.WHITE);

        // Devices above KitKat get the appcompat back arrow; older ones get btn_back.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(view -> finish());

        mBuyedCourseAdapter = new BuyedCourseAdapter(this,mUserCourses);
        mHeaderFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(mBuyedCourseAdapter);
        mBuyedCourseRCV.setLayoutManager(new LinearLayoutManager(this));
        mBuyedCourseRCV.setAdapter(mHeaderFooterAdapter);

        mBuyedCourseRCV.addOnScrollListener(new EndlessRecyclerOnScrollListener(){
            @Override
            public void onLoadNextPage(View view) {
                // Ignores scroll-to-end while the footer already shows Loading, so the same page
                // is not requested twice.
                if (RecyclerViewStateUtils.getFooterViewState(mBuyedCourseRCV)==LoadingFooter.State.Loading) {
                    return;
                }
                // Only an empty last page ends loading. With 25 courses the pages hold 10, 10 and
                // 5 items, so a fourth request from offset 25 is still sent; it returns 0, and the
                // next scroll to the end marks the end.
                if (loadSize==0){
                    mLoadUtil.setEnd();
                }else {
                    mLoadUtil.setLoading();
                    mBuyedCoursePresenter.getCompanyCourse(mUser.getCompanyId(),mUserCourses.size(),10,mUser.getUserToken(),"ads");
                }

            }
        });

        mSwipeLayout.setOnRefreshListener(this);
        // The first load goes through onRefresh directly. Nothing here turns the swipe spinner on
        // for it.
        onRefresh();

    }

    @Override
    public void setBuyedCourse(HttpResult httpResult) {

        List<UserCourse> userCourses = (List<UserCourse>)httpResult.getAjaxObject();
        // Stores this page's size for the end check in onLoadNextPage.
        loadSize= userCourses.size();
        mUserCourses.addAll(userCourses);
        // The adapter always gets the whole accumulated list, not just the new page.
        mBuyedCourseAdapter.setCourseList(mUserCourses);
        mBuyedCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        if (isFirstLoad){
            myProgressDialog.show();
            isFirstLoad = false;
        }
    }

    @Override
    public void hideProgress() {
        myProgressDialog.dismiss();
        // After onDestroy's unbind the swipe layout is gone; a reply may still come.
        if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
        // Takes the footer out of Loading, so the next scroll to the end can request another page.
        mLoadUtil.setNormal();
    }

    @Override
    public void onRefresh() {
        // Clearing first makes the reply refill the list from offset 0, and keeps the next
        // load-more offset in step with what is shown.
        mUserCourses.clear();
        mBuyedCoursePresenter.getCompanyCourse(mUser.getCompanyId(),0,10,mUser.getUserToken(),"ads");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }
}
