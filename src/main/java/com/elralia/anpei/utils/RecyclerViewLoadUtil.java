/*
 * Holds an activity, list and page size once so callers can switch the list footer between
 * loading, end and normal with no arguments.
 */
package com.elralia.anpei.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.elralia.anpei.utils.loadmore_recyclerview.LoadingFooter;
import com.elralia.anpei.utils.loadmore_recyclerview.RecyclerViewStateUtils;

/**
 * Switches the loading footer of a paged list (see RecyclerViewStateUtils).
 */
public class RecyclerViewLoadUtil {
    /**
     * Fixed at construction; every setter passes these same values on.
     */
    private final Activity mActivity;
    private final RecyclerView mRecyclerView;
    private final int mPageSize;

    public RecyclerViewLoadUtil(Activity activity, RecyclerView recyclerView, int pageSize) {
        mActivity = activity;
        mRecyclerView = recyclerView;
        mPageSize = pageSize;
    }

    /**
     * setLoading and setEnd both hand over the activity and page size.
     */
    public void setLoading() {
        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, mPageSize, LoadingFooter.State.Loading);
    }

    public void setEnd() {
        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, mPageSize, LoadingFooter.State.TheEnd);
    }

    public void setNormal() {
        // Normal uses the shorter overload that takes only the list.
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
    }
}
