/*
 * Finds the swipe layout and recycler view of BuyedCourseActivity by id, assigns them to its bound
 * fields, and sets those fields back to null on unbind.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class BuyedCourseActivity_ViewBinding implements Unbinder {
  private BuyedCourseActivity target;

  @UiThread
  public BuyedCourseActivity_ViewBinding(BuyedCourseActivity target) {
    // Searches from the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyedCourseActivity_ViewBinding(BuyedCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, and the quoted text names the
    // field in that error.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mBuyedCourseRCV = Utils.findRequiredViewAsType(source, R.id.buyedCourseRCV, "field 'mBuyedCourseRCV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyedCourseActivity target = this.target;
    // Allows only one unbind; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mBuyedCourseRCV = null;
  }
}
