/*
 * Fills the activity's four annotated view fields with views looked up by id, either under the
 * window's decor view or under a given root view, and nulls them again on unbind.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;
import com.elralia.anpei.ui.myview.LoadingView;

public class ExerciseResultActivity_ViewBinding implements Unbinder {
  private ExerciseResultActivity target;

  @UiThread
  public ExerciseResultActivity_ViewBinding(ExerciseResultActivity target) {
    // The one-argument form searches the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseResultActivity_ViewBinding(ExerciseResultActivity target, View source) {
    this.target = target;

    target.turnRelativeLayout = Utils.findRequiredViewAsType(source, R.id.turnRelativeLayout, "field 'turnRelativeLayout'", RelativeLayout.class);
    target.lastExerciseTV = Utils.findRequiredViewAsType(source, R.id.lastExercise, "field 'lastExerciseTV'", TextView.class);
    target.nextExerciseTV = Utils.findRequiredViewAsType(source, R.id.nextExercise, "field 'nextExerciseTV'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseResultActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.turnRelativeLayout = null;
    target.lastExerciseTV = null;
    target.nextExerciseTV = null;
    target.mLoadingView = null;
  }
}
