/*
 * Connects the three views of an ExistUserAdapter row to its ViewHolder fields and clears them
 * again. The constructor looks up each view by id in source and checks its type, throwing an
 * exception that names the field when the view is missing or of another type. unbind sets the
 * fields to null and may run only once; a second call throws IllegalStateException.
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

public class ExistUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExistUserAdapter.ViewHolder target;

  @UiThread
  public ExistUserAdapter$ViewHolder_ViewBinding(ExistUserAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'mUserPhoto'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'mUserPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExistUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserPhoto = null;
    target.mUserName = null;
    target.mUserPhone = null;
  }
}
