/*
 * Looks up two required views under a given root view and stores them in fields of a
 * WXHomeFragment; unbind() later nulls those fields, and the binder can be unbound only once.
 */
package com.elralia.anpei.weex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class WXHomeFragment_ViewBinding implements Unbinder {
  private WXHomeFragment target;

  @UiThread
  public WXHomeFragment_ViewBinding(WXHomeFragment target, View source) {
    this.target = target;

    target.searchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchIV'", ImageView.class);
    target.tvAnBaoName = Utils.findRequiredViewAsType(source, R.id.anbaoName, "field 'tvAnBaoName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXHomeFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIV = null;
    target.tvAnBaoName = null;
  }
}
