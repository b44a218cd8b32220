/*
 * Connects each annotated view field of QuestionListActivity to the view with the matching id, and
 * releases them again. Both constructors end in the two-argument one, which searches a given root
 * view. unbind nulls every field and the target, so a second call fails.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class QuestionListActivity_ViewBinding implements Unbinder {
  private QuestionListActivity target;

  @UiThread
  public QuestionListActivity_ViewBinding(QuestionListActivity target) {
    // Uses the window's decor view as the search root, so views are only found after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionListActivity_ViewBinding(QuestionListActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist and the view to have the given type; otherwise the quoted
    // field name labels the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    target.ivTodoChecked = Utils.findRequiredViewAsType(source, R.id.iv_todo_checked, "field 'ivTodoChecked'", ImageView.class);
    target.llcheked = Utils.findRequiredViewAsType(source, R.id.ll_checked, "field 'llcheked'", LinearLayout.class);
    target.LLTodoChecked = Utils.findRequiredViewAsType(source, R.id.ll_todo_checked, "field 'LLTodoChecked'", LinearLayout.class);
    target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tv_checked, "field 'tvChecked'", TextView.class);
    target.tvTodoChecked = Utils.findRequiredViewAsType(source, R.id.tv_todo_checked, "field 'tvTodoChecked'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivChecked = null;
    target.ivTodoChecked = null;
    target.llcheked = null;
    target.LLTodoChecked = null;
    target.tvChecked = null;
    target.tvTodoChecked = null;
    target.back = null;
  }
}
