/*
 * Fills the nine view fields of AllCourseAdapterTest.ViewHolder from an inflated course row
 * through ButterKnife, and clears them again on unbind. Each lookup requires a view under the
 * given id with the given type and throws IllegalStateException naming the quoted field if there
 * is none, so the layout and these ids must stay in step. unbind can run once; a second call finds
 * target null and throws.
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

public class AllCourseAdapterTest$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder, and nulled first in unbind so a repeated call is
   * refused.
   */
  private AllCourseAdapterTest.ViewHolder target;

  @UiThread
  public AllCourseAdapterTest$ViewHolder_ViewBinding(AllCourseAdapterTest.ViewHolder target,
                                                     View source) {
    this.target = target;

    // The quoted field text is used only in the exception message when the view is missing or has
    // another type.
    target.courseCoverIV = Utils.findRequiredViewAsType(source, R.id.courseCover, "field 'courseCoverIV'", ImageView.class);
    target.coursePriceTV = Utils.findRequiredViewAsType(source, R.id.coursePrice, "field 'coursePriceTV'", TextView.class);
    target.courseNameTV = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseNameTV'", TextView.class);
    target.courseIntroduceTV = Utils.findRequiredViewAsType(source, R.id.courseIntroduce, "field 'courseIntroduceTV'", TextView.class);
    target.trainingTV = Utils.findRequiredViewAsType(source, R.id.training, "field 'trainingTV'", TextView.class);
    target.courseNumTV = Utils.findRequiredViewAsType(source, R.id.courseNum, "field 'courseNumTV'", TextView.class);
    target.studyNumTV = Utils.findRequiredViewAsType(source, R.id.studyNum, "field 'studyNumTV'", TextView.class);
    target.goodCommentTV = Utils.findRequiredViewAsType(source, R.id.goodComment, "field 'goodCommentTV'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseAdapterTest.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseCoverIV = null;
    target.coursePriceTV = null;
    target.courseNameTV = null;
    target.courseIntroduceTV = null;
    target.trainingTV = null;
    target.courseNumTV = null;
    target.studyNumTV = null;
    target.goodCommentTV = null;
    target.ratingBar = null;
  }
}
