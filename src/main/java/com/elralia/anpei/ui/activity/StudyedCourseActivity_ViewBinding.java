/*
 * Fills StudyedCourseActivity's swipe layout and RecyclerView fields from the views with ids
 * swipeLayout and recyclerView, and clears them on unbind. The activity holds this object as the
 * Unbinder that ButterKnife.bind returns.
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

public class StudyedCourseActivity_ViewBinding implements Unbinder {
  private StudyedCourseActivity target;

  @UiThread
  public StudyedCourseActivity_ViewBinding(StudyedCourseActivity target) {
    // With no view given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyedCourseActivity_ViewBinding(StudyedCourseActivity target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mStudyedRCV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mStudyedRCV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyedCourseActivity target = this.target;
    // A second unbind throws, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mStudyedRCV = null;
  }
}
