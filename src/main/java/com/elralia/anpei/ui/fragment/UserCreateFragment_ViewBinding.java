/*
 * Fills the fragment's three view fields from the inflated layout and nulls them again on unbind.
 * Each lookup is required, so a missing id or a view of the wrong type fails when binding rather
 * than later.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class UserCreateFragment_ViewBinding implements Unbinder {
  private UserCreateFragment target;

  @UiThread
  public UserCreateFragment_ViewBinding(UserCreateFragment target, View source) {
    this.target = target;

    target.mUserPhoneET = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'mUserPhoneET'", EditText.class);
    target.mUserNameET = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserNameET'", EditText.class);
    target.mCreateBtn = Utils.findRequiredViewAsType(source, R.id.createBtn, "field 'mCreateBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCreateFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserPhoneET = null;
    target.mUserNameET = null;
    target.mCreateBtn = null;
  }
}
