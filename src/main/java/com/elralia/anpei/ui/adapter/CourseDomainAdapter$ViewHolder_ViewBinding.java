/*
 * Connects a CourseDomainAdapter.ViewHolder to its domain image and domain name views, and
 * disconnects it on unbind. The constructor copies both views from the source view into the
 * holder. unbind sets them back to null.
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

public class CourseDomainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseDomainAdapter.ViewHolder target;

  @UiThread
  public CourseDomainAdapter$ViewHolder_ViewBinding(CourseDomainAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the field name in the message.
    target.domainIV = Utils.findRequiredViewAsType(source, R.id.domainIV, "field 'domainIV'", ImageView.class);
    target.domainTV = Utils.findRequiredViewAsType(source, R.id.domainTV, "field 'domainTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDomainAdapter.ViewHolder target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.domainIV = null;
    target.domainTV = null;
  }
}
