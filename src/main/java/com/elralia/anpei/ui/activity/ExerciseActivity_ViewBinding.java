/*
 * Binds ExerciseActivity's three bar views by id into its fields and clears them again on unbind.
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

public class ExerciseActivity_ViewBinding implements Unbinder {
  private ExerciseActivity target;

  @UiThread
  public ExerciseActivity_ViewBinding(ExerciseActivity target) {
    // Looks the views up under the window's decor view, so the content view must be set first;
    // init binds only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseActivity_ViewBinding(ExerciseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.turnRelativeLayout = Utils.findRequiredViewAsType(source, R.id.turnRelativeLayout, "field 'turnRelativeLayout'", RelativeLayout.class);
    target.lastExerciseTV = Utils.findRequiredViewAsType(source, R.id.lastExercise, "field 'lastExerciseTV'", TextView.class);
    target.nextExerciseTV = Utils.findRequiredViewAsType(source, R.id.nextExercise, "field 'nextExerciseTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.turnRelativeLayout = null;
    target.lastExerciseTV = null;
    target.nextExerciseTV = null;
  }
}
