/*
 * Connects ExerciseResultFragment's six view fields to the views of an inflated layout and later
 * clears them again. The constructor looks up each id in source and casts the view to the field's
 * type. unbind drops the fragment reference and nulls every field, so the fragment no longer holds
 * its views.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class ExerciseResultFragment_ViewBinding implements Unbinder {
  private ExerciseResultFragment target;

  @UiThread
  public ExerciseResultFragment_ViewBinding(ExerciseResultFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes ButterKnife throw here, naming the field in the
    // message.
    target.resultRL = Utils.findRequiredViewAsType(source, R.id.resultRL, "field 'resultRL'", RelativeLayout.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.checkBtn, "field 'checkBtn'", Button.class);
    target.outBtn = Utils.findRequiredViewAsType(source, R.id.outBtn, "field 'outBtn'", Button.class);
    target.commitTimeTV = Utils.findRequiredViewAsType(source, R.id.commitTime, "field 'commitTimeTV'", TextView.class);
    target.scoreTV = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreTV'", TextView.class);
    target.resultGridView = Utils.findRequiredViewAsType(source, R.id.resultGridView, "field 'resultGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseResultFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultRL = null;
    target.checkBtn = null;
    target.outBtn = null;
    target.commitTimeTV = null;
    target.scoreTV = null;
    target.resultGridView = null;
  }
}
