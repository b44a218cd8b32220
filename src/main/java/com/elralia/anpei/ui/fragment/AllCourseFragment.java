/*
 * Shows the course list grouped by domain in a pull-to-refresh RecyclerView, with setup deferred
 * until the fragment is both created and visible. onCreateView inflates the layout and marks it
 * prepared, and lazyLoad runs init only when the inherited isVisible flag is also set. init binds
 * the views, builds the presenter and adapter, wires the search icon and the refresh gesture, then
 * calls onRefresh for the first fetch. The presenter answers through setAllCourse, which copies
 * each domain id into its course sorts, gives the list to the adapter and stops the refresh
 * spinner.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elralia.anpei.R;
import com.elralia.anpei.base.LazyFragment;
import com.elralia.anpei.bean.AllCourse;
import com.elralia.anpei.bean.CourseSort;
import com.elralia.anpei.bean.HttpResult;
import com.elralia.anpei.presenter.IAllCoursePresenter;
import com.elralia.anpei.presenter.impl.AllCoursePresenterImpl;
import com.elralia.anpei.ui.activity.SearchActivity;
import com.elralia.anpei.ui.adapter.AllCourseAdapter;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IAllCourseView;

import java.util.ArrayList;
import java.util.List;

public class AllCourseFragment extends LazyFragment implements IAllCourseView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.classifyRCV)
    RecyclerView mSuperRecycler;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.search)
    ImageView searchIV;

    /**
     * Set once mView exists, so lazyLoad never binds views before the layout is inflated.
     */
    private boolean isPrepared;

    private Context mContext;
    private View mView;
    private Unbinder mBind;

    private UserUtil mUserUtil;

    private AllCourseAdapter mAllCourseAdapter;
    private IAllCoursePresenter mAllCoursePresenter;

    /**
     * Only the starting, empty data of the adapter; setAllCourse hands the adapter a fresh list
     * through setAllCourses instead of filling this one.
     */
    private List<AllCourse> mAllCourses = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_allcourse, container, false);
        isPrepared = true;
        // If isVisible is already set when the view is created, loading starts here; otherwise
        // lazyLoad returns without doing anything.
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

        // Binding comes first because every later step uses the bound views; mBind is kept so
        // onDestroy can release them.
        mBind = ButterKnife.bind(this, mView);

        mContext = getActivity();

        mUserUtil = new UserUtil(mContext);

        mAllCoursePresenter = new AllCoursePresenterImpl(this);

        mAllCourseAdapter = new AllCourseAdapter(mContext, mAllCourses);

        mSuperRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mSuperRecycler.setAdapter(mAllCourseAdapter);

        searchIV.setOnClickListener(view -> startActivity(new Intent(mContext, SearchActivity.class)));

        mSwipeLayout.setOnRefreshListener(this);

        // The first fetch takes the same path as a pull-to-refresh gesture.
        onRefresh();

    }

    /**
     * Mutates the given list in place and returns the same list, so each course sort carries its
     * parent's domain id. For example, a domain with id 7 and three sorts leaves all three sorts
     * with domain id 7. An empty list, or a domain with no sorts, changes nothing. getCourseSorts
     * must not return null.
     */
    private List<AllCourse> AddDomainId(List<AllCourse> data) {

        for (int i = 0; i < data.size(); i++) {

            List<CourseSort> courseSorts = data.get(i).getCourseSorts();

            for (int m = 0; m < courseSorts.size(); m++) {

                data.get(i).getCourseSorts().get(m).setDomainId(data.get(i).getDomainId());

            }
        }

        return data;
    }

    @Override
    public void setAllCourse(HttpResult httpResult) {

        // The unchecked cast requires the presenter to put a list of AllCourse into the ajax
        // object.
        List<AllCourse> course = AddDomainId((List<AllCourse>)httpResult.getAjaxObject());

        mAllCourseAdapter.setAllCourses(course);
        mAllCourseAdapter.notifyDataSetChanged();

        // Ends the spinner started by the pull gesture once the new data is shown.
        mSwipeLayout.setRefreshing(false);

    }

    @Override
    public void onRefresh() {

        // A logged-in user's company id scopes the query; without a stored user, 0 is sent in its
        // place.
        if (mUserUtil.getUser() != null) {

            mAllCoursePresenter.getAllCourse(mUserUtil.getUser().getCompanyId());

        } else {

            mAllCoursePresenter.getAllCourse(0);

        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // views are only bound once the fragment has been shown
        if (mBind != null) {
            mBind.unbind();
        }

    }

}
