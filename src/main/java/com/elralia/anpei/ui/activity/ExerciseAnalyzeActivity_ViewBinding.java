/*
 * Binds ExerciseAnalyzeActivity's seven annotated views by id from the window's view tree and sets
 * them back to null on unbind.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class ExerciseAnalyzeActivity_ViewBinding implements Unbinder {
  private ExerciseAnalyzeActivity target;

  @UiThread
  public ExerciseAnalyzeActivity_ViewBinding(ExerciseAnalyzeActivity target) {
    // Defaults the search root to the window's decor view, which holds the content set in onCreate
    // before ButterKnife.bind runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseAnalyzeActivity_ViewBinding(ExerciseAnalyzeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or its view is not of the
    // given class; the quoted field name appears in that message.
    target.analyzeRL = Utils.findRequiredViewAsType(source, R.id.analyzeRL, "field 'analyzeRL'", RelativeLayout.class);
    target.videoNameTV = Utils.findRequiredViewAsType(source, R.id.videoName, "field 'videoNameTV'", TextView.class);
    target.exerciseNumTV = Utils.findRequiredViewAsType(source, R.id.exerciseNum, "field 'exerciseNumTV'", TextView.class);
    target.nowNumTV = Utils.findRequiredViewAsType(source, R.id.nowNum, "field 'nowNumTV'", TextView.class);
    target.exerciseTypeIV = Utils.findRequiredViewAsType(source, R.id.exerciseType, "field 'exerciseTypeIV'", ImageView.class);
    target.exerciseNameTV = Utils.findRequiredViewAsType(source, R.id.exerciseName, "field 'exerciseNameTV'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseAnalyzeActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so a repeat call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the bindings are
    // released.
    target.analyzeRL = null;
    target.videoNameTV = null;
    target.exerciseNumTV = null;
    target.nowNumTV = null;
    target.exerciseTypeIV = null;
    target.exerciseNameTV = null;
    target.mListView = null;
  }
}
