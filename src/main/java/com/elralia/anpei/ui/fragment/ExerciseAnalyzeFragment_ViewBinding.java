/*
 * Binds ExerciseAnalyzeFragment's widget fields to views in an inflated layout, and later releases
 * them. The constructor finds each required view by id inside the source view, casts it to the
 * field's widget type and stores it on the target. unbind drops the target reference first and
 * then nulls every field it set, so a binding can be released only once.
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

public class ExerciseAnalyzeFragment_ViewBinding implements Unbinder {
  private ExerciseAnalyzeFragment target;

  @UiThread
  public ExerciseAnalyzeFragment_ViewBinding(ExerciseAnalyzeFragment target, View source) {
    this.target = target;

    // Each lookup searches only below source, so the ids must belong to the layout passed in; the
    // quoted text names the field in the error raised when a view is absent or of another type.
    target.videoNameTV = Utils.findRequiredViewAsType(source, R.id.videoName, "field 'videoNameTV'", TextView.class);
    target.exerciseNumTV = Utils.findRequiredViewAsType(source, R.id.exerciseNum, "field 'exerciseNumTV'", TextView.class);
    target.nowNumTV = Utils.findRequiredViewAsType(source, R.id.nowNum, "field 'nowNumTV'", TextView.class);
    target.exerciseTypeIV = Utils.findRequiredViewAsType(source, R.id.exerciseType, "field 'exerciseTypeIV'", ImageView.class);
    target.exerciseNameTV = Utils.findRequiredViewAsType(source, R.id.exerciseName, "field 'exerciseNameTV'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.rightAnswerTV = Utils.findRequiredViewAsType(source, R.id.rightAnswer, "field 'rightAnswerTV'", TextView.class);
    target.yourAnswerTV = Utils.findRequiredViewAsType(source, R.id.yourAnswer, "field 'yourAnswerTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseAnalyzeFragment target = this.target;
    // A second call finds target already null and throws, so whoever owns this binding must call
    // unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoNameTV = null;
    target.exerciseNumTV = null;
    target.nowNumTV = null;
    target.exerciseTypeIV = null;
    target.exerciseNameTV = null;
    target.mListView = null;
    target.rightAnswerTV = null;
    target.yourAnswerTV = null;
  }
}
