/*
 * Fills the four @BindView fields of WXYHMainFragment from a view and clears them in unbind.
 * R.id.view is taken as a plain View with no cast, while the other three are cast to their
 * declared types. Because the target is set to null first, a second unbind call throws
 * IllegalStateException.
 */
package com.elralia.anpei.weex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class WXYHMainFragment_ViewBinding implements Unbinder {
  private WXYHMainFragment target;

  @UiThread
  public WXYHMainFragment_ViewBinding(WXYHMainFragment target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'relativeLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WXYHMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.tvTitle = null;
    target.img = null;
    target.view = null;
  }
}
