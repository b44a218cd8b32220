/*
 * Connects the six views of a HomeAdapter course row to a CourseViewHolder and releases them in
 * unbind: the cover image, name, introduction, learner count, rating label and rating bar. Each
 * lookup uses an id on source and checks the view's type. It throws an exception naming the field
 * when a view is missing or of a different type.
 */
package com.elralia.anpei.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class HomeAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.CourseViewHolder target;

  @UiThread
  public HomeAdapter$CourseViewHolder_ViewBinding(HomeAdapter.CourseViewHolder target, View source) {
    this.target = target;

    target.coursePictureIV = Utils.findRequiredViewAsType(source, R.id.coursePicture, "field 'coursePictureIV'", ImageView.class);
    target.courseNameTV = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseNameTV'", TextView.class);
    target.courseContent = Utils.findRequiredViewAsType(source, R.id.courseContent, "field 'courseContent'", TextView.class);
    target.personNumTV = Utils.findRequiredViewAsType(source, R.id.personNum, "field 'personNumTV'", TextView.class);
    target.courseEvaluateTV = Utils.findRequiredViewAsType(source, R.id.courseEvaluate, "field 'courseEvaluateTV'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.CourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind on the same binding hits the check
    // above and throws IllegalStateException instead of running twice.
    this.target = null;

    target.coursePictureIV = null;
    target.courseNameTV = null;
    target.courseContent = null;
    target.personNumTV = null;
    target.courseEvaluateTV = null;
    target.ratingBar = null;
  }
}
