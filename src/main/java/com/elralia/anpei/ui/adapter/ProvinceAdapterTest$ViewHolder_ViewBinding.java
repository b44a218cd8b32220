/*
 * Binds the single name TextView of a ProvinceAdapterTest.ViewHolder and clears it on unbind,
 * which may succeed only once.
 */
package com.elralia.anpei.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class ProvinceAdapterTest$ViewHolder_ViewBinding implements Unbinder {
  private ProvinceAdapterTest.ViewHolder target;

  @UiThread
  public ProvinceAdapterTest$ViewHolder_ViewBinding(ProvinceAdapterTest.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if R.id.textName is absent from the row or is not a TextView.
    target.textNameTV = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textNameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceAdapterTest.ViewHolder target = this.target;
    // A repeated unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNameTV = null;
  }
}
