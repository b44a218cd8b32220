/*
 * Binds the five views of a TrainCourseAdapter.ViewHolder (image, name, start, end and price) from
 * the row and nulls them on unbind. The constructor must run first, and unbind may succeed only
 * once.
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

public class TrainCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainCourseAdapter.ViewHolder target;

  @UiThread
  public TrainCourseAdapter$ViewHolder_ViewBinding(TrainCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws right away if its id is missing from the row or has another view
    // type. The quoted field name only labels that error.
    target.mCourseIV = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'mCourseIV'", ImageView.class);
    target.mCourseNameTV = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'mCourseNameTV'", TextView.class);
    target.mBuyTimeTV = Utils.findRequiredViewAsType(source, R.id.buyTime, "field 'mBuyTimeTV'", TextView.class);
    target.mEndTimeTV = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'mEndTimeTV'", TextView.class);
    target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainCourseAdapter.ViewHolder target = this.target;
    // target is nulled by the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseIV = null;
    target.mCourseNameTV = null;
    target.mBuyTimeTV = null;
    target.mEndTimeTV = null;
    target.mPriceTV = null;
  }
}
