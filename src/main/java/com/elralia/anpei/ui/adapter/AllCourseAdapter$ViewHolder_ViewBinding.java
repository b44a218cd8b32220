/*
 * Fills and clears the view fields of AllCourseAdapter.ViewHolder for ButterKnife. The constructor
 * looks up each view in the inflated row by id and type and stores it on the holder, and unbind
 * later drops those references. The holder's fields are package-private, which is what lets this
 * class in the same package assign them.
 */
package com.elralia.anpei.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class AllCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null is how a second unbind is detected and rejected.
   */
  private AllCourseAdapter.ViewHolder target;

  @UiThread
  public AllCourseAdapter$ViewHolder_ViewBinding(AllCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mClassifyTV = Utils.findRequiredViewAsType(source, R.id.classifyTV, "field 'mClassifyTV'", TextView.class);
    target.mClassifyIV = Utils.findRequiredViewAsType(source, R.id.classifyIV, "field 'mClassifyIV'", ImageView.class);
    target.mSpecificRCV = Utils.findRequiredViewAsType(source, R.id.specificRCV, "field 'mSpecificRCV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mClassifyTV = null;
    target.mClassifyIV = null;
    target.mSpecificRCV = null;
  }
}
