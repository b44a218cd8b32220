/*
 * Connects the five views of HomeAdapter's second row layout to a MyCourseViewHolder and releases
 * them in unbind. The ids courseName, courseContent and coursePicture are shared with the course
 * row, while courseState and courseDate appear only here. Each view is looked up on source and
 * type-checked, and a failed lookup throws an exception that names the field.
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

public class HomeAdapter$MyCourseViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.MyCourseViewHolder target;

  @UiThread
  public HomeAdapter$MyCourseViewHolder_ViewBinding(HomeAdapter.MyCourseViewHolder target,
      View source) {
    this.target = target;

    target.courseNameTV = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseNameTV'", TextView.class);
    target.courseContentTV = Utils.findRequiredViewAsType(source, R.id.courseContent, "field 'courseContentTV'", TextView.class);
    target.courseStateTV = Utils.findRequiredViewAsType(source, R.id.courseState, "field 'courseStateTV'", TextView.class);
    target.courseDateTV = Utils.findRequiredViewAsType(source, R.id.courseDate, "field 'courseDateTV'", TextView.class);
    target.coursePicture = Utils.findRequiredViewAsType(source, R.id.coursePicture, "field 'coursePicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.MyCourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind can run only once; a repeat call finds target null and throws.
    this.target = null;

    target.courseNameTV = null;
    target.courseContentTV = null;
    target.courseStateTV = null;
    target.courseDateTV = null;
    target.coursePicture = null;
  }
}
