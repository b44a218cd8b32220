/*
 * Sets the fragment's RecyclerView field from the inflated view and clears it on unbind. The
 * lookup is required, so a missing id or a view that is not a RecyclerView fails at bind time.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class UserExistFragment_ViewBinding implements Unbinder {
  private UserExistFragment target;

  @UiThread
  public UserExistFragment_ViewBinding(UserExistFragment target, View source) {
    this.target = target;

    target.mExistUserRCV = Utils.findRequiredViewAsType(source, R.id.existUserRCV, "field 'mExistUserRCV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserExistFragment target = this.target;
    // A second call throws, as the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExistUserRCV = null;
  }
}
