/*
 * Fills WXOrderActivity's container and back-button fields from views found by id, and clears them
 * again on unbind; a second unbind throws IllegalStateException.
 */
package com.elralia.anpei.weex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class WXOrderActivity_ViewBinding implements Unbinder {
  private WXOrderActivity target;

  @UiThread
  public WXOrderActivity_ViewBinding(WXOrderActivity target) {
    // With no root given, the search covers the window's whole decor view, so any view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXOrderActivity_ViewBinding(WXOrderActivity target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'viewGroup'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXOrderActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.ivBack = null;
  }
}
