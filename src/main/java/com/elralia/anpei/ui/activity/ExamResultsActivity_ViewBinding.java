/*
 * Looks up the nine views of the exam results screen by id and stores each in its
 * ExamResultsActivity field. unbind nulls them all and forgets the activity, and a second unbind
 * throws.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class ExamResultsActivity_ViewBinding implements Unbinder {
  private ExamResultsActivity target;

  @UiThread
  public ExamResultsActivity_ViewBinding(ExamResultsActivity target) {
    // The decor view is the root of the whole window, so any id inflated into the activity can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamResultsActivity_ViewBinding(ExamResultsActivity target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tvExam'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGradle = Utils.findRequiredViewAsType(source, R.id.tv_gradle, "field 'tvGradle'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    // btnReStart and btnButton are bound to the different ids buttonRe and button; swapping those
    // ids in the layout would swap which field holds which button.
    target.btnReStart = Utils.findRequiredViewAsType(source, R.id.buttonRe, "field 'btnReStart'", Button.class);
    target.btnButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'btnButton'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamResultsActivity target = this.target;
    // An IllegalStateException here means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor must be cleared here too; a field added above but not
    // here would keep its view referenced after unbind.
    target.tvTime = null;
    target.tvExam = null;
    target.tvName = null;
    target.tvGradle = null;
    target.tvResult = null;
    target.tvDescribe = null;
    target.btnReStart = null;
    target.btnButton = null;
    target.back = null;
  }
}
