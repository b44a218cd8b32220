/*
 * Fills the @BindView fields of WXPersonalFragment from an inflated view and clears them again.
 * The constructor looks up each id in source and casts it to the field's type, and it throws if a
 * view is missing or has another type. unbind sets every field to null. It works only once: the
 * target is dropped first, so a second call throws IllegalStateException.
 */
package com.elralia.anpei.weex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class WXPersonalFragment_ViewBinding implements Unbinder {
  private WXPersonalFragment target;

  @UiThread
  public WXPersonalFragment_ViewBinding(WXPersonalFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or wrongly typed view can be traced
    // back to that field.
    target.mToRegisterTV = Utils.findRequiredViewAsType(source, R.id.toRegister, "field 'mToRegisterTV'", TextView.class);
    target.mForgetPwdTV = Utils.findRequiredViewAsType(source, R.id.forgetPwd, "field 'mForgetPwdTV'", TextView.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'mLoginBtn'", Button.class);
    target.mUserPhoneET = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'mUserPhoneET'", EditText.class);
    target.mUserPwdET = Utils.findRequiredViewAsType(source, R.id.userPwd, "field 'mUserPwdET'", EditText.class);
    target.mNoLoginLayout = Utils.findRequiredViewAsType(source, R.id.noLoginLL, "field 'mNoLoginLayout'", LinearLayout.class);
    target.mCodeBtn = Utils.findRequiredViewAsType(source, R.id.codeBtn, "field 'mCodeBtn'", Button.class);
    target.codeNumET = Utils.findRequiredViewAsType(source, R.id.codeNum, "field 'codeNumET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a later call fail the null check.
    this.target = null;

    target.mToRegisterTV = null;
    target.mForgetPwdTV = null;
    target.mLoginBtn = null;
    target.mUserPhoneET = null;
    target.mUserPwdET = null;
    target.mNoLoginLayout = null;
    target.mCodeBtn = null;
    target.codeNumET = null;
  }
}
