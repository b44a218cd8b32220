/*
 * Binds TrainCourseActivity's swipe layout and RecyclerView fields to the views with ids
 * swipeLayout and recyclerView, and nulls them on unbind.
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

public class TrainCourseActivity_ViewBinding implements Unbinder {
  private TrainCourseActivity target;

  @UiThread
  public TrainCourseActivity_ViewBinding(TrainCourseActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainCourseActivity_ViewBinding(TrainCourseActivity target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTrainCourseRCV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mTrainCourseRCV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so any later code that touches them
    // has to check first.
    target.mSwipeLayout = null;
    target.mTrainCourseRCV = null;
  }
}
