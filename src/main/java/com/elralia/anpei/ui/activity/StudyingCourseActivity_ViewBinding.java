/*
 * Fills StudyingCourseActivity's mSwipeLayout and mStudyingRCV from the layout and empties them
 * again on unbind. The activity keeps this object as its Unbinder.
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

public class StudyingCourseActivity_ViewBinding implements Unbinder {
  private StudyingCourseActivity target;

  @UiThread
  public StudyingCourseActivity_ViewBinding(StudyingCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyingCourseActivity_ViewBinding(StudyingCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a
    // mismatched layout fails at bind time.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mStudyingRCV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mStudyingRCV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyingCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.mSwipeLayout = null;
    target.mStudyingRCV = null;
  }
}
