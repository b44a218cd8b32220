/*
 * Attaches WXOrderInvoiceActivity's container and back button from views found by id, failing if
 * either is absent or of another type, and clears them in unbind.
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

public class WXOrderInvoiceActivity_ViewBinding implements Unbinder {
  private WXOrderInvoiceActivity target;

  @UiThread
  public WXOrderInvoiceActivity_ViewBinding(WXOrderInvoiceActivity target) {
    // Searches from the window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXOrderInvoiceActivity_ViewBinding(WXOrderInvoiceActivity target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'viewGroup'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXOrderInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated unbind hits the check above and throws.
    this.target = null;

    target.viewGroup = null;
    target.ivBack = null;
  }
}
