/*
 * Connects an EvaluateAdapter.ViewHolder to the five views of one comment row: user photo, user
 * name, content, time and rating bar. The constructor looks each view up by id in the source view
 * and stores it in the holder. unbind nulls all five and may be called only once per binding.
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

public class EvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.ViewHolder target;

  @UiThread
  public EvaluateAdapter$ViewHolder_ViewBinding(EvaluateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup throws with the field name in its message if the id is missing or the view is
    // of another type.
    target.mUserPhotoIV = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'mUserPhotoIV'", ImageView.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserNameTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTV'", TextView.class);
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTV'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserPhotoIV = null;
    target.mUserNameTV = null;
    target.mContentTV = null;
    target.mTimeTV = null;
    target.mRatingBar = null;
  }
}
