/*
 * Binds the image, five text views and divide button of BuyedCourseAdapter.ViewHolder from an
 * inflated purchased-course row through ButterKnife, and clears them on unbind. A missing or
 * mistyped view throws IllegalStateException at bind time. unbind throws if called twice, because
 * by then target is already null.
 */
package com.elralia.anpei.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class BuyedCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, before the holder's fields are
   * cleared.
   */
  private BuyedCourseAdapter.ViewHolder target;

  @UiThread
  public BuyedCourseAdapter$ViewHolder_ViewBinding(BuyedCourseAdapter.ViewHolder target,
                                                   View source) {
    this.target = target;

    target.mCourseImageIV = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'mCourseImageIV'", ImageView.class);
    target.mCourseNameTV = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'mCourseNameTV'", TextView.class);
    target.mBuyTimeTV = Utils.findRequiredViewAsType(source, R.id.buyTime, "field 'mBuyTimeTV'", TextView.class);
    target.mEndTimeTV = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'mEndTimeTV'", TextView.class);
    target.mBuyNumTV = Utils.findRequiredViewAsType(source, R.id.buyNum, "field 'mBuyNumTV'", TextView.class);
    target.mRestNumTV = Utils.findRequiredViewAsType(source, R.id.restNum, "field 'mRestNumTV'", TextView.class);
    // mDivideBtn is looked up as a Button, so the layout's divideBtn view must be a Button or a
    // subclass of it.
    target.mDivideBtn = Utils.findRequiredViewAsType(source, R.id.divideBtn, "field 'mDivideBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyedCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseImageIV = null;
    target.mCourseNameTV = null;
    target.mBuyTimeTV = null;
    target.mEndTimeTV = null;
    target.mBuyNumTV = null;
    target.mRestNumTV = null;
    target.mDivideBtn = null;
  }
}
