/*
 * Fills the five view fields of CataLogAdapter.ViewHolder from one inflated catalog row and clears
 * them again in unbind. The binding holds its holder only from construction until the first unbind
 * call.
 */
package com.elralia.anpei.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class CataLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CataLogAdapter.ViewHolder target;

  @UiThread
  public CataLogAdapter$ViewHolder_ViewBinding(CataLogAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist inside the source view with the stated widget type. A
    // missing or mistyped view fails here, at bind time, rather than later when the field is first
    // used.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", LinearLayout.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'mVideoLayout'", LinearLayout.class);
    target.mContentNameTV = Utils.findRequiredViewAsType(source, R.id.contentName, "field 'mContentNameTV'", TextView.class);
    target.mVideoNameTV = Utils.findRequiredViewAsType(source, R.id.videoName, "field 'mVideoNameTV'", TextView.class);
    target.mFinishExerciseTV = Utils.findRequiredViewAsType(source, R.id.finishExercise, "field 'mFinishExerciseTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CataLogAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mVideoLayout = null;
    target.mContentNameTV = null;
    target.mVideoNameTV = null;
    target.mFinishExerciseTV = null;
  }
}
