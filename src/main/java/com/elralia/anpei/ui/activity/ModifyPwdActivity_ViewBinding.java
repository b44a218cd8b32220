/*
 * Connects ModifyPwdActivity's four view fields to their layout views and releases them again;
 * ButterKnife.bind creates it, and unbind clears every field it set.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Without an explicit root, views are looked up in the activity's decor view, which covers the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view is not the requested type.
    target.mUserOldPwdET = Utils.findRequiredViewAsType(source, R.id.userOldPwd, "field 'mUserOldPwdET'", EditText.class);
    target.mUserNewPwdET = Utils.findRequiredViewAsType(source, R.id.userNewPwd, "field 'mUserNewPwdET'", EditText.class);
    target.mConfirmPwdET = Utils.findRequiredViewAsType(source, R.id.confirmPwd, "field 'mConfirmPwdET'", EditText.class);
    target.mFinishBtn = Utils.findRequiredViewAsType(source, R.id.finishBtn, "field 'mFinishBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind throws; target is nulled before the fields are cleared so that a repeated
    // call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserOldPwdET = null;
    target.mUserNewPwdET = null;
    target.mConfirmPwdET = null;
    target.mFinishBtn = null;
  }
}
