/*
 * Shows the home tab: a title built from the user's type and training type, a header from
 * HomeTopHeaderTest, and a pull-to-refresh list of recommended courses loaded six at a time
 * through HomePresenterImpl. Setup waits in lazyLoad until the view exists and the fragment is
 * visible. init then shows any course list cached under "homeCourse" and calls onRefresh for the
 * first request. onRefresh and the scroll listener set start and isRefresh before asking the
 * presenter; setRecommendCourse uses isRefresh to replace or append, and stores loadSize so the
 * listener can tell when the server ran out.
 */
package com.elralia.anpei.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taobao.weex.bridge.JSCallback;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.base.LazyFragment;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.UserCourse;
import com.elralia.anpei.presenter.IHomePresenter;
import com.elralia.anpei.presenter.impl.HomePresenterImpl;
import com.elralia.anpei.ui.activity.SearchActivity;
import com.elralia.anpei.ui.adapter.HomeAdapter;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.ACache;
import com.elralia.anpei.utils.RecyclerViewLoadUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.loadmore_recyclerview.EndlessRecyclerOnScrollListener;
import com.elralia.anpei.utils.loadmore_recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.elralia.anpei.utils.loadmore_recyclerview.LoadingFooter;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewStateUtils;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewUtils;
import com.elralia.anpei.view.IHomeView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,IHomeView {


    private View mView;
    private Context mContext;
    @BindView(R.id.home) RecyclerView mHomeRCV;
    //标题栏
    @BindView(R.id.anbaoName) TextView tvAnBaoName;
    @BindView(R.id.search) ImageView searchIV;
    @BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeLayout;


    private Unbinder mBind;
    private boolean isPrepared;
    private IHomePresenter mHomePresenter;

    private HeaderAndFooterRecyclerViewAdapter mHeaderFooterAdapter;
    private HomeTopHeaderTest mHomeTopHeaderTest;
    private HomeAdapter mHomeAdapter;

    private RecyclerViewLoadUtil mLoadUtil;//上拉加载

    private UserUtil mUserUtil;

    /**
     * True when the next result must replace the list rather than append to it; onRefresh sets it
     * and each load-more clears it.
     */
    private boolean isRefresh = true;

    private ACache mCache;
    //上次加载的课程条数
    private int loadSize = -1;
    /**
     * Paging offset: it is 0 after a refresh and rises by length on each load-more, giving 0, 6,
     * 12. loadSize above starts at -1, so a scroll before any reply is not taken as the end.
     */
    private int start = 0;
    private int length = 6;

    private List<Course> mCourses = new ArrayList<>();
    private List<UserCourse> mUserCourses = new ArrayList<>();

    private MyProgressDialog myProgressDialog;

    private MyApplication mApplication;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home,container,false);
        //在fragment切换中加载
        isPrepared = true;
        // Called here as well, so setup runs at once when the view is created while the fragment
        // is already visible.
        lazyLoad();
        return mView;
    }


    @Override
    protected void lazyLoad() {
        // init runs only when both isPrepared, set once mView exists, and the base class's
        // isVisible flag are true; otherwise nothing is bound.
        if (!isPrepared || !isVisible) {
            return;
        }
        init();
    }
    /**
     * Builds the title from two codes: user type 1 with train type 2 gives "安全生产管理人员(复训)". With no
     * user info, or a null user type, the title is "首页".
     */
    private void refreshTitle(){

        if (mApplication.getUserInfo()!=null){
            if (mApplication.getUserInfo().getUserType()!=null){
                // Stays empty for a user type outside 0 to 2, so such a user sees only the
                // training suffix, for example "(初训)".
                String userType ="";
                int userTypeCode = mApplication.getUserInfo().getUserType();
                switch (userTypeCode){
                    case 0:
                        userType="企业负责人";
                        break;
                    case 1:
                        userType="安全生产管理人员";
                        break;
                    case 2:
                        userType="其他人员";
                        break;
                }
                if (mApplication.getUserInfo().getUserType()!=null){
                    //1 初训 2 复训 3 其他培训
                    int trainType = mApplication.getUserInfo().getTrainType();
                    switch (trainType){
                        case 1:
                            userType=userType+"(初训)";
                            break;
                        case 2:
                            userType=userType+"(复训)";
                            break;
                        case 3:
                            userType=userType+"(其他培训)";
                            break;
                    }
                }else {
                    userType=userType+"(其他培训)";
                }

                tvAnBaoName.setText(userType);
            }else {
                tvAnBaoName.setText("首页");

            }
        }else {
            tvAnBaoName.setText("首页");
        }

    }

    private void init(){
        // The application, the context and the binding must be ready before refreshTitle, which
        // reads the user info and writes the bound title view.
        mApplication = (MyApplication) getActivity().getApplication();
        mContext = getActivity();
        mBind = ButterKnife.bind(this,mView);
        mUserUtil = new UserUtil(mContext);
        mCache = ACache.get(mContext);
        refreshTitle();


        mHomeTopHeaderTest = new HomeTopHeaderTest(mContext);

        mLoadUtil = new RecyclerViewLoadUtil(getActivity(),mHomeRCV, 10);
        mHomePresenter = new HomePresenterImpl(this);
        myProgressDialog=MyProgressDialog.CreateDialog(mContext);

        String courseCache=mCache.getAsString("homeCourse");
        if (courseCache!=null&&!"".equals(courseCache)){
            // The TypeToken keeps the element type, so Gson builds Course objects rather than
            // maps.
            mCourses=new Gson().fromJson(courseCache,new TypeToken<List<Course>>(){}.getType());
            System.out.println("从缓存里取出的数据---》"+new Gson().toJson(mCourses));
        }

        //搜索
        searchIV.setOnClickListener(v -> startActivity(new Intent(mContext, SearchActivity.class)));


        mHomeAdapter = new HomeAdapter(mContext,mCourses);
        mHeaderFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(mHomeAdapter);
        mHomeRCV.setAdapter(mHeaderFooterAdapter);
        mHomeRCV.setLayoutManager(new LinearLayoutManager(mContext));

        RecyclerViewUtils.setHeaderView(mHomeRCV, mHomeTopHeaderTest.getTopHeader());
        //下拉刷新时屏蔽列表的触摸事件
        mHomeRCV.setOnTouchListener((v, event) -> {
            // Consuming touches while the refresh spinner runs stops the list from scrolling or
            // triggering load-more mid-refresh.
            if (mSwipeLayout.isRefreshing()){
                return true;
            }
            return false;
        });


        mHomeRCV.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mHomeRCV);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                // A last reply of zero courses marks the end: after pages of 6 and then 0, the
                // next scroll shows the end footer.
                if (loadSize==0){
                    mLoadUtil.setEnd();
                }else {
                    mLoadUtil.setLoading();
                    isRefresh=false;
                    // start is advanced before the request, so the reply's page follows the ones
                    // already shown. A user id of 0 is sent when no user is stored.
                    start=start+length;
                    if(mUserUtil.getUser()!=null){
                        mHomePresenter.getRecommendCourse(mUserUtil.getUser().getUserId(),start,length);
                    }else {
                        mHomePresenter.getRecommendCourse(0,start,length);
                    }
                }
            }
        });
        mSwipeLayout.setOnRefreshListener(this);
        // The first network load runs at the end of setup, after the presenter, the header and the
        // listeners exist.
        onRefresh();
    }


    /**
     * 筛选课程,userCourse中没有的添加到list
     */
    private List<Course> siftCourse(List<Course> list){
        // Keeps the courses of list whose id matches no course in mUserCourses, in their original
        // order; this local list shadows the field of the same name.
        List<Course> mCourses = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            int j;
            for (j=0;j<mUserCourses.size();j++){
                if (list.get(i).getCourseId()==mUserCourses.get(j).getCourseId()){
                    break;
                }
            }
            // j reaches the size only when the inner loop never broke: ids 1, 2 and 3 checked
            // against a user course with id 2 keep 1 and 3.
            if (j==mUserCourses.size()){
                mCourses.add(list.get(i));
            }
        }

        return mCourses;
    }


    @Override
    public void onRefresh() {
        // Rebuilt on each refresh before the user is read, so the request below uses the user
        // stored at that moment.
        mUserUtil = new UserUtil(mContext);
        isRefresh = true;
        start = 0;
        mUserCourses = mHomeTopHeaderTest.HeaderReload();
        //加载推荐课程,请求数据
        if(mUserUtil.getUser()!=null){
            mHomePresenter.getRecommendCourse(mUserUtil.getUser().getUserId(),start,length);
        }else {
            mHomePresenter.getRecommendCourse(0,start,length);
        }

        refreshTitle();

    }

    @Override
    public void setRecommendCourse(HttpResult result) {
        //推荐课程
        List<Course> list=(List<Course>)result.getAjaxObject();
        // Recorded before the list changes; the scroll listener reads it to choose between end and
        // loading.
        loadSize = list.size();
        // On a refresh both this list and the adapter's list are cleared and start goes back to 0,
        // so the reply becomes the whole list.
        if (isRefresh){
            mCourses.clear();//清除全部数据
            mHomeAdapter.clearCourses();
            start = 0;
        }
        mCourses.addAll(list);
        // Only totals of 10 or fewer are cached: one page of 6 is stored, but once a second page
        // makes 12, the cache keeps the earlier 6.
        if (mCourses.size()<11) {
            //不超过10条数据时才缓存
            String jsonString = new Gson().toJson(mCourses);
            mCache.put("homeCourse", jsonString);
        }
        mHomeAdapter.setCourses(mCourses);
        mHomeAdapter.notifyDataSetChanged();
        System.out.println("推荐课程大小--->"+loadSize);
    }

    @Override
    public void setRecommendCourse(HttpResult result, JSCallback jsCallback, Integer code) {

    }

    @Override
    public void setCourse(HttpResult result) {

    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Stops both the refresh spinner and the footer's loading state, so one callback ends
        // either kind of request.
        mSwipeLayout.setRefreshing(false);
        mLoadUtil.setNormal();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

}
