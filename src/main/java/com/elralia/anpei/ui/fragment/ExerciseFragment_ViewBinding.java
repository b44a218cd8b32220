/*
 * Binds ExerciseFragment's six header and list fields to views found by id in the inflated source
 * view, casting each to its widget type. unbind drops the target reference and nulls each field,
 * and refuses a second call.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
  private ExerciseFragment target;

  @UiThread
  public ExerciseFragment_ViewBinding(ExerciseFragment target, View source) {
    this.target = target;

    // Each id must exist below source with the matching widget type, or the lookup fails during
    // construction, naming the quoted field.
    target.mVideoName = Utils.findRequiredViewAsType(source, R.id.videoName, "field 'mVideoName'", TextView.class);
    target.mExerciseNum = Utils.findRequiredViewAsType(source, R.id.exerciseNum, "field 'mExerciseNum'", TextView.class);
    target.mNowNum = Utils.findRequiredViewAsType(source, R.id.nowNum, "field 'mNowNum'", TextView.class);
    target.mExerciseName = Utils.findRequiredViewAsType(source, R.id.exerciseName, "field 'mExerciseName'", TextView.class);
    target.mExerciseType = Utils.findRequiredViewAsType(source, R.id.exerciseType, "field 'mExerciseType'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseFragment target = this.target;
    // Because target is cleared before the fields, a repeated unbind is rejected here rather than
    // running against an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoName = null;
    target.mExerciseNum = null;
    target.mNowNum = null;
    target.mExerciseName = null;
    target.mExerciseType = null;
    target.mListView = null;
  }
}
