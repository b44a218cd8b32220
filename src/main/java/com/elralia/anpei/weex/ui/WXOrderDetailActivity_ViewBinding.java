/*
 * Binds the order detail activity's container and back button by id and nulls both on unbind,
 * which can happen only once before it throws IllegalStateException.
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

public class WXOrderDetailActivity_ViewBinding implements Unbinder {
  private WXOrderDetailActivity target;

  @UiThread
  public WXOrderDetailActivity_ViewBinding(WXOrderDetailActivity target) {
    // Uses the window's decor view as the root, so the lookup spans everything set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXOrderDetailActivity_ViewBinding(WXOrderDetailActivity target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'viewGroup'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXOrderDetailActivity target = this.target;
    // Clearing target first makes any later unbind call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.ivBack = null;
  }
}
