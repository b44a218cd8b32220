/*
 * Looks up CourseClassifyActivity's three annotated view fields in its layout and assigns them,
 * then sets them back to null on unbind. The one-argument constructor searches the window's decor
 * view, so setContentView must already have run.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elralia.anpei.R;

public class CourseClassifyActivity_ViewBinding implements Unbinder {
  private CourseClassifyActivity target;

  @UiThread
  public CourseClassifyActivity_ViewBinding(CourseClassifyActivity target) {
    // The decor view is the window's root, so it contains the layout inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseClassifyActivity_ViewBinding(CourseClassifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, with
    // the field name in the message.
    target.mSpecificRCV = Utils.findRequiredViewAsType(source, R.id.specificRCV, "field 'mSpecificRCV'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mCourseLayout = Utils.findRequiredViewAsType(source, R.id.courseLayout, "field 'mCourseLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseClassifyActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after it is destroyed.
    target.mSpecificRCV = null;
    target.mTabLayout = null;
    target.mCourseLayout = null;
  }
}
