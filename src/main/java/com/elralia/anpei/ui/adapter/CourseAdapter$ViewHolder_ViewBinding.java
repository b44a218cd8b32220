/*
 * Connects a CourseAdapter.ViewHolder to the picture, name and price views inside one item view,
 * and later disconnects it. The constructor fills the holder's three fields from the source view.
 * unbind clears those fields and can run only once per binding.
 */
package com.elralia.anpei.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class CourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.ViewHolder target;

  @UiThread
  public CourseAdapter$ViewHolder_ViewBinding(CourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is absent or the view
    // is not of the requested type.
    target.mCoursePicture = Utils.findRequiredViewAsType(source, R.id.coursePicture, "field 'mCoursePicture'", ImageView.class);
    target.mCourseContent = Utils.findRequiredViewAsType(source, R.id.courseContent, "field 'mCourseContent'", TextView.class);
    target.mCoursePrice = Utils.findRequiredViewAsType(source, R.id.coursePrice, "field 'mCoursePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoursePicture = null;
    target.mCourseContent = null;
    target.mCoursePrice = null;
  }
}
