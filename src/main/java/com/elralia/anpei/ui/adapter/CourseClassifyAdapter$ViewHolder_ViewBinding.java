/*
 * Connects a CourseClassifyAdapter.ViewHolder to its single category-name TextView and clears that
 * link on unbind. The constructor looks the view up by id in the source view. unbind nulls the
 * field and throws if it is called again.
 */
package com.elralia.anpei.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class CourseClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseClassifyAdapter.ViewHolder target;

  @UiThread
  public CourseClassifyAdapter$ViewHolder_ViewBinding(CourseClassifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name in the message if courseSortTV is missing or is not a TextView.
    target.mCourseSortTV = Utils.findRequiredViewAsType(source, R.id.courseSortTV, "field 'mCourseSortTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseClassifyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseSortTV = null;
  }
}
