/*
 * Fills and clears CataLogFragment's RecyclerView field. The constructor finds R.id.cataLogRCV
 * under the source view and fails if it is missing or of another type. unbind nulls that field.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class CataLogFragment_ViewBinding implements Unbinder {
  private CataLogFragment target;

  @UiThread
  public CataLogFragment_ViewBinding(CataLogFragment target, View source) {
    this.target = target;

    target.mCataLogRCV = Utils.findRequiredViewAsType(source, R.id.cataLogRCV, "field 'mCataLogRCV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CataLogFragment target = this.target;
    // target doubles as the bound flag, so unbind succeeds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCataLogRCV = null;
  }
}
