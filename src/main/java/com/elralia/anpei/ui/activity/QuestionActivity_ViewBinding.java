/*
 * Binds the question screen's seven views, from the question-list icon and the RecyclerView to the
 * navigation buttons and labels, into QuestionActivity's fields by id, and clears them on unbind.
 * The binding holds the activity only between construction and unbind.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Delegating with the decor view lets the two-argument constructor serve any root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    // Each id must exist and have the matching class, or the constructor throws with the field's
    // name; a layout change that drops one of these views fails as soon as the screen opens.
    target.imgQuestionList = Utils.findRequiredViewAsType(source, R.id.img_question_list, "field 'imgQuestionList'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    target.tvQuestionSort = Utils.findRequiredViewAsType(source, R.id.tv_question_sort, "field 'tvQuestionSort'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // After this point the binding is spent, and calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQuestionList = null;
    target.mRecyclerView = null;
    target.btnNext = null;
    target.btnPrevious = null;
    target.tvQuestionSort = null;
    target.back = null;
    target.tvTime = null;
  }
}
