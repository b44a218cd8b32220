/*
 * Binds CourseClassifyActivityTest's mRecyclerView to the recyclerView id in the activity's view
 * tree and nulls it on unbind, so the activity holds no view after teardown.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class CourseClassifyActivityTest_ViewBinding implements Unbinder {
  private CourseClassifyActivityTest target;

  @UiThread
  public CourseClassifyActivityTest_ViewBinding(CourseClassifyActivityTest target) {
    // With no explicit root, the window's decor view is searched, which covers the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseClassifyActivityTest_ViewBinding(CourseClassifyActivityTest target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseClassifyActivityTest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
