/*
 * Shows a course list under a header that holds an advert banner and three tab labels (recommend,
 * hot, good), with pull-to-refresh and paging on scroll. init wraps the course adapter in
 * HeaderAndFooterRecyclerViewAdapter, installs the header from getTopHeaderView and adds an
 * endless-scroll listener. The tab flags choose which presenter query runs. flagChoose tells the
 * three result callbacks whether to replace mCourses or append to it, and loadSize holds the size
 * of the last page. The presenter replies through setRecommendCourses, setHotCourses,
 * setGoodCourses, setTopCourses and hideProgress.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.elralia.anpei.R;
import com.elralia.anpei.base.LazyFragment;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.bean.UserAdvert;
import com.elralia.anpei.presenter.IAllCourseTestPresenter;
import com.elralia.anpei.presenter.impl.AllCourseTestPresenterImpl;
import com.elralia.anpei.ui.activity.MainActivity;
import com.elralia.anpei.ui.activity.SearchActivity;
import com.elralia.anpei.ui.adapter.AllCourseAdapterTest;
import com.elralia.anpei.ui.adapter.TopCourseAdapter;
import com.elralia.anpei.utils.RecyclerViewLoadUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.utils.loadmore_recyclerview.EndlessRecyclerOnScrollListener;
import com.elralia.anpei.utils.loadmore_recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.elralia.anpei.utils.loadmore_recyclerview.LoadingFooter;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewStateUtils;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewUtils;
import com.elralia.anpei.view.IAllCourseTestView;

import java.util.ArrayList;
import java.util.List;

public class AllCourseFragmentTest extends LazyFragment implements View.OnClickListener, IAllCourseTestView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.search)
    ImageView searchIV;
    @BindView(R.id.back)
    ImageView backIV;

    /**
     * These labels live in the header, so getTopHeaderView assigns them rather than view binding;
     * they stay null until init runs.
     */
    private TextView recommendTV, hotTV, goodTV;

    private ConvenientBanner mConvenientBanner;

    private boolean isPrepared;
    /**
     * Every call to textViewState in this class passes exactly one true value, so one tab is
     * selected at a time; onRefresh and onLoadNextPage test them in the order recommend, hot,
     * good.
     */
    private boolean chooseRecommend, chooseHot, chooseGood;
    /**
     * True means the next result replaces mCourses (a tab switch), false means it is appended (the
     * next page). onLoadNextPage clears it and each tab click sets it again.
     */
    private boolean flagChoose = true;

    /**
     * Starts at -1 so paging is not blocked before any result arrives; only an exact 0 ends
     * paging.
     */
    private int loadSize = -1;  //上次加载返回的数量
    /**
     * Stays 0 in this class, so tab clicks and refreshes always ask for the first page, while
     * later pages use mCourses.size() as their offset.
     */
    private int start = 0;  //查询开始位置
    private int length = 10; //查询长度

    private Context mContext;
    private View mView;
    private Unbinder mBind;

    private UserUtil mUserUtil;

    private RecyclerViewLoadUtil mLoadUtil;

    private AllCourseAdapterTest mAllCourseAdapter;
    private IAllCourseTestPresenter mAllCoursePresenter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderFooterAdapter;

    private List<Course> mCourses = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_allcourse_test, container, false);
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    @Override
    protected void lazyLoad() {

        if (!isPrepared || !isVisible) {
            return;
        }

        init();
    }

    private void init() {

        mBind = ButterKnife.bind(this, mView);

        mContext = getActivity();

        mUserUtil = new UserUtil(mContext);

        // The load helper drives the list footer and is given the page length of 10.
        mLoadUtil = new RecyclerViewLoadUtil(AllCourseFragmentTest.this.getActivity(), mRecyclerView, length);

        mAllCoursePresenter = new AllCourseTestPresenterImpl(this);

        mAllCourseAdapter = new AllCourseAdapterTest(mContext, mCourses);
        // The wrapper is what the RecyclerView shows, so header and footer rows can sit around the
        // course rows.
        mHeaderFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(mAllCourseAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mHeaderFooterAdapter);
        // getTopHeaderView also assigns the banner and the three tab labels, so it must run before
        // the listeners and textViewState below use them; it inflates through mContext, which is
        // set above.
        RecyclerViewUtils.setHeaderView(mRecyclerView, getTopHeaderView());

        // While a refresh is running, touches are consumed, so the list cannot be scrolled by
        // touch as it is emptied and refilled.
        mRecyclerView.setOnTouchListener((view, motionEvent) -> {

            if (mSwipeLayout.isRefreshing()) return true;

            return false;
        });

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadNextPage(View currentPage) {

                // A Loading footer means a page request is still outstanding; returning here
                // avoids asking twice for the same offset.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);

                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // Whatever this request returns is appended to the courses already shown.
                flagChoose = false;

                // An empty last page marks the end. A short page does not: with 4 results out of
                // 10, one more request is made, and only its empty reply sets loadSize to 0.
                if (loadSize == 0) {

                    mLoadUtil.setEnd();

                } else {

                    mLoadUtil.setLoading();

                    if (chooseRecommend) {

                        if (mUserUtil.getUser() != null) {

                            // The offset is the number of courses already held. For example, after
                            // two full pages the request starts at 20.
                            mAllCoursePresenter.getRecommendCourse(mUserUtil.getUser().getUserId(), mCourses.size(), length);

                        } else {

                            mAllCoursePresenter.getRecommendCourse(0, mCourses.size(), length);

                        }

                    } else if (chooseHot) {

                        mAllCoursePresenter.getHotCourse(mCourses.size(), length);

                    } else if (chooseGood) {

                        mAllCoursePresenter.getGoodCourse(mCourses.size(), length);

                    }

                }

            }

        });

        searchIV.setOnClickListener(this);
        backIV.setOnClickListener(this);
        recommendTV.setOnClickListener(this);
        hotTV.setOnClickListener(this);
        goodTV.setOnClickListener(this);

        textViewState(true, false, false);

        mSwipeLayout.setOnRefreshListener(this);

        onRefresh();

    }

    public View getTopHeaderView(){

        // Inflated without a parent, so the header's own layout parameters do not come from the
        // RecyclerView.
        View topView = LayoutInflater.from(mContext).inflate(R.layout.fragment_allcourse_top, null);

        mConvenientBanner = (ConvenientBanner)topView.findViewById(R.id.convenientBanner);
        recommendTV = (TextView)topView.findViewById(R.id.recommend);
        hotTV = (TextView)topView.findViewById(R.id.hot);
        goodTV = (TextView)topView.findViewById(R.id.good);

        return topView;
    }

    /**
     * Each UserAdvert becomes one banner page drawn by a new TopCourseAdapter. The two indicator
     * images mark the other pages and the current one, and the banner advances every 5000 ms.
     */
    public void setBanner(List<UserAdvert> bannerInfoList) {

        mConvenientBanner.setPages(
                () -> new TopCourseAdapter(), bannerInfoList)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});

        mConvenientBanner.startTurning(5000);
    }

    /**
     * Sets each tab flag and colours its label green when chosen and deep gray otherwise; the
     * else-if tests are just the complements.
     */
    public void textViewState(boolean isRecommend, boolean isHot, boolean isGood) {

        if (isRecommend) {

            chooseRecommend = true;

            recommendTV.setTextColor(getResources().getColor(R.color.green));

        } else if (!isRecommend) {

            chooseRecommend = false;

            recommendTV.setTextColor(getResources().getColor(R.color.deepGray));

        }

        if (isHot) {

            chooseHot = true;

            hotTV.setTextColor(getResources().getColor(R.color.green));

        } else if (!isHot) {

            chooseHot = false;

            hotTV.setTextColor(getResources().getColor(R.color.deepGray));

        }

        if (isGood) {

            chooseGood = true;

            goodTV.setTextColor(getResources().getColor(R.color.green));

        } else if (!isGood) {

            chooseGood = false;

            goodTV.setTextColor(getResources().getColor(R.color.deepGray));

        }

    }

    @Override
    public void setHotCourses(HttpResult httpResult) {

        // The result must hold a list of Course; its size becomes loadSize for the paging check.
        List<Course> courses = (List<Course>)httpResult.getAjaxObject();

        loadSize = courses.size();

        if (flagChoose) {

            mCourses.clear();

        }

        mCourses.addAll(courses);

        // The adapter receives mCourses itself, so the same list is shared between the fragment
        // and the adapter.
        mAllCourseAdapter.setCourses(mCourses);
        mAllCourseAdapter.notifyDataSetChanged();

    }

    /**
     * Same replace-or-append handling as setHotCourses, for the good tab.
     */
    @Override
    public void setGoodCourses(HttpResult httpResult) {

        List<Course> courses = (List<Course>)httpResult.getAjaxObject();

        loadSize = courses.size();

        if (flagChoose) {

            mCourses.clear();

        }

        mCourses.addAll(courses);

        mAllCourseAdapter.setCourses(mCourses);
        mAllCourseAdapter.notifyDataSetChanged();

    }

    /**
     * Same replace-or-append handling as setHotCourses, for the recommend tab.
     */
    @Override
    public void setRecommendCourses(HttpResult httpResult) {

        List<Course> courses = (List<Course>)httpResult.getAjaxObject();

        loadSize = courses.size();

        if (flagChoose) {

            mCourses.clear();

        }

        mCourses.addAll(courses);

        mAllCourseAdapter.setCourses(mCourses);
        mAllCourseAdapter.notifyDataSetChanged();

    }

    @Override
    public void setTopCourses(ResponseDTO responseDTO) {

        // An op result of 0 is treated as success and its object as the advert list; any other
        // value shows a toast and leaves the banner unchanged.
        if (responseDTO.getOpResult() == 0) {

            List<UserAdvert> userAdverts = (List<UserAdvert>) responseDTO.getOpResultObj();
            setBanner(userAdverts);

        } else {

            Toast.makeText(mContext, "顶部轮播获取失败", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void showProgress() {}

    /**
     * Turns off the spinner and returns the footer to normal, which lets onLoadNextPage get past
     * its Loading check again.
     */
    @Override
    public void hideProgress() {

        mSwipeLayout.setRefreshing(false);

        mLoadUtil.setNormal();

    }

    @Override
    public void onRefresh() {

        // The banner is fetched again on every refresh, with the user id or 0 when no user is
        // stored.
        if (mUserUtil.getUser() != null) {

            mAllCoursePresenter.getTopCourse(mUserUtil.getUser().getUserId());

        } else {

            mAllCoursePresenter.getTopCourse(0);

        }

        // Because the list is emptied before the request goes out, the results land on an empty
        // list whether flagChoose is true or false.
        mCourses.clear();

        mAllCourseAdapter.clearAdapter();

        // Requests the first page for whichever tab is selected.
        if (chooseRecommend) {

            if (mUserUtil.getUser() != null) {

                mAllCoursePresenter.getRecommendCourse(mUserUtil.getUser().getUserId(), start, length);

            } else {

                mAllCoursePresenter.getRecommendCourse(0, start, length);

            }

        } else if (chooseHot) {

            mAllCoursePresenter.getHotCourse(start, length);

        } else if (chooseGood) {

            mAllCoursePresenter.getGoodCourse(start, length);

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.search:

                startActivity(new Intent(mContext, SearchActivity.class));

                break;

            case R.id.back:

                // Uses the static pager of MainActivity to go back to its first page.
                MainActivity.mViewPager.setCurrentItem(0);

                break;

            // Each tab click updates the flags and colours, empties the list and adapter, sets
            // flagChoose so the reply replaces the data, and requests the first page.
            case R.id.recommend:

                textViewState(true, false, false);

                mCourses.clear();

                flagChoose = true;

                mAllCourseAdapter.clearAdapter();

                if (mUserUtil.getUser() != null) {

                    mAllCoursePresenter.getRecommendCourse(mUserUtil.getUser().getUserId(), start, length);

                } else {

                    mAllCoursePresenter.getRecommendCourse(0, start, length);

                }

                break;

            case R.id.hot:

                textViewState(false, true, false);

                mCourses.clear();

                flagChoose = true;

                mAllCourseAdapter.clearAdapter();

                mAllCoursePresenter.getHotCourse(start, length);

                break;

            case R.id.good:

                textViewState(false, false, true);

                mCourses.clear();

                flagChoose = true;

                mAllCourseAdapter.clearAdapter();

                mAllCoursePresenter.getGoodCourse(start, length);

                break;

        }

    }

    @Override
    public void onDestroy() {

        // mBind stays null if the fragment was never shown, because binding happens only in init.
        if (mBind != null) {
            mBind.unbind();
        }

        super.onDestroy();

    }

}
