/*
 * Binds the swipe layout, list and search icon of AllCourseFragment by resource id from the given
 * root view. Utils.findRequiredViewAsType fails when a view is missing or of the wrong type, and
 * the quoted field name is used in that error. unbind nulls the three fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class AllCourseFragment_ViewBinding implements Unbinder {

    private AllCourseFragment target;

    @UiThread
    public AllCourseFragment_ViewBinding(AllCourseFragment target, View source) {
        this.target = target;

        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mSuperRecycler = Utils.findRequiredViewAsType(source, R.id.classifyRCV, "field 'mSuperRecycler'", RecyclerView.class);
        target.searchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchIV'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AllCourseFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeLayout = null;
        target.mSuperRecycler = null;
        target.searchIV = null;

    }
}
