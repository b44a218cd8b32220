/*
 * Fills and clears EvaluateFragment's three bound view fields. The constructor resolves
 * R.id.fiveStar, R.id.evaluateRCV and R.id.judgeTV under the source view, and each is required and
 * type-checked. unbind nulls all three.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class EvaluateFragment_ViewBinding implements Unbinder {
  private EvaluateFragment target;

  @UiThread
  public EvaluateFragment_ViewBinding(EvaluateFragment target, View source) {
    this.target = target;

    target.fiveStarIV = Utils.findRequiredViewAsType(source, R.id.fiveStar, "field 'fiveStarIV'", ImageView.class);
    target.mEvaluateRCV = Utils.findRequiredViewAsType(source, R.id.evaluateRCV, "field 'mEvaluateRCV'", RecyclerView.class);
    target.judgeTV = Utils.findRequiredViewAsType(source, R.id.judgeTV, "field 'judgeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateFragment target = this.target;
    // The stored target serves as the bound flag, so a repeated unbind throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiveStarIV = null;
    target.mEvaluateRCV = null;
    target.judgeTV = null;
  }
}
