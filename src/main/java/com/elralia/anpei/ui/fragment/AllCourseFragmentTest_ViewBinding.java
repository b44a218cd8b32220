/*
 * Binds the four view fields of AllCourseFragmentTest, looked up by resource id from the root view
 * passed in. Utils.findRequiredViewAsType fails when a view is missing or of the wrong type, and
 * the quoted field name goes into that error. unbind nulls the fields and the stored target. The
 * fragment gets this object from ButterKnife.bind in init and releases it in onDestroy.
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

public class AllCourseFragmentTest_ViewBinding implements Unbinder {

    private AllCourseFragmentTest target;

    @UiThread
    public AllCourseFragmentTest_ViewBinding(AllCourseFragmentTest target, View source) {
        this.target = target;

        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.searchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchIV'", ImageView.class);
        target.backIV = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIV'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AllCourseFragmentTest target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeLayout = null;
        target.mRecyclerView = null;
        target.searchIV = null;
        target.backIV = null;

    }
}
