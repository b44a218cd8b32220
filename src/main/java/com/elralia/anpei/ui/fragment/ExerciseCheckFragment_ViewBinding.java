package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

/**
 * Binds ExerciseCheckFragment's button, grid and title fields to views in the inflated source
 * view, each looked up by id and cast to the field's type. unbind clears the target reference and
 * then the three fields, and throws if it is called again.
 */
public class ExerciseCheckFragment_ViewBinding implements Unbinder {
  private ExerciseCheckFragment target;

  @UiThread
  public ExerciseCheckFragment_ViewBinding(ExerciseCheckFragment target, View source) {
    this.target = target;

    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commitBtn, "field 'commitBtn'", Button.class);
    target.checkGridView = Utils.findRequiredViewAsType(source, R.id.checkGridView, "field 'checkGridView'", GridView.class);
    target.videoNameTV = Utils.findRequiredViewAsType(source, R.id.videoName, "field 'videoNameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseCheckFragment target = this.target;
    // The target is cleared before the fields are nulled, so any repeated call is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitBtn = null;
    target.checkGridView = null;
    target.videoNameTV = null;
  }
}
