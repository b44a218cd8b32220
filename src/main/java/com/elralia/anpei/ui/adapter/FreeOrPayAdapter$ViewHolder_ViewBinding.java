/*
 * Connects the cover, name and price views of a FreeOrPayAdapter row to its ViewHolder and
 * releases them in unbind. Each view is looked up by id in source and type-checked, and the
 * constructor throws an exception naming the field if one is missing. unbind clears target before
 * the fields, so calling it a second time throws IllegalStateException.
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

public class FreeOrPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreeOrPayAdapter.ViewHolder target;

  @UiThread
  public FreeOrPayAdapter$ViewHolder_ViewBinding(FreeOrPayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCourseCover = Utils.findRequiredViewAsType(source, R.id.courseCover, "field 'mCourseCover'", ImageView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'mCourseName'", TextView.class);
    target.mCoursePrice = Utils.findRequiredViewAsType(source, R.id.coursePrice, "field 'mCoursePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeOrPayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseCover = null;
    target.mCourseName = null;
    target.mCoursePrice = null;
  }
}
