/*
 * Looks up freePayRCV in the inflated layout and assigns it to FreeOrPayFragment's list field,
 * throwing if the view is missing or is not a RecyclerView. unbind clears that field once and
 * throws on a repeat call.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class FreeOrPayFragment_ViewBinding implements Unbinder {
  private FreeOrPayFragment target;

  @UiThread
  public FreeOrPayFragment_ViewBinding(FreeOrPayFragment target, View source) {
    this.target = target;

    target.mFreePayRCV = Utils.findRequiredViewAsType(source, R.id.freePayRCV, "field 'mFreePayRCV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeOrPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFreePayRCV = null;
  }
}
