/*
 * Fills CellItemAdapter.ViewHolder's two image views and its title view from one row, and nulls
 * them in unbind; a binding can be unbound only once.
 */
package com.elralia.anpei.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class CellItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CellItemAdapter.ViewHolder target;

  @UiThread
  public CellItemAdapter$ViewHolder_ViewBinding(CellItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view must exist under its id with the given type, or the lookup throws at bind time
    // instead of failing later on a null field.
    target.mCellSignIV = Utils.findRequiredViewAsType(source, R.id.cellSign, "field 'mCellSignIV'", ImageView.class);
    target.mCellInIV = Utils.findRequiredViewAsType(source, R.id.cellIn, "field 'mCellInIV'", ImageView.class);
    target.mCellNameTV = Utils.findRequiredViewAsType(source, R.id.cellName, "field 'mCellNameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CellItemAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCellSignIV = null;
    target.mCellInIV = null;
    target.mCellNameTV = null;
  }
}
