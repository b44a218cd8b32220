/*
 * Connects each @BindView field of UserFragment to the view with the matching id in the inflated
 * layout, and sets those fields back to null on unbind. The fragment gets this object as the
 * Unbinder from ButterKnife.bind and calls unbind in onDestroy.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, and a null value shows the bindings were already cleared.
   */
  private UserFragment target;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    target.mToRegisterTV = Utils.findRequiredViewAsType(source, R.id.toRegister, "field 'mToRegisterTV'", TextView.class);
    target.mForgetPwdTV = Utils.findRequiredViewAsType(source, R.id.forgetPwd, "field 'mForgetPwdTV'", TextView.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'mLoginBtn'", Button.class);
    target.mUserPhoneET = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'mUserPhoneET'", EditText.class);
    target.mUserPwdET = Utils.findRequiredViewAsType(source, R.id.userPwd, "field 'mUserPwdET'", EditText.class);
    target.mNoLoginLayout = Utils.findRequiredViewAsType(source, R.id.noLoginLL, "field 'mNoLoginLayout'", LinearLayout.class);
    target.mLoginedLayout = Utils.findRequiredViewAsType(source, R.id.loginedLL, "field 'mLoginedLayout'", LinearLayout.class);
    target.mUserPhotoIV = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'mUserPhotoIV'", ImageView.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserNameTV'", TextView.class);
    target.mCourseStudyedTV = Utils.findRequiredViewAsType(source, R.id.courseStudyed, "field 'mCourseStudyedTV'", TextView.class);
    target.mCourseStudyingTV = Utils.findRequiredViewAsType(source, R.id.courseStudying, "field 'mCourseStudyingTV'", TextView.class);
    target.mCellItemRCV = Utils.findRequiredViewAsType(source, R.id.cellItem, "field 'mCellItemRCV'", RecyclerView.class);
    target.mOutLoginBtn = Utils.findRequiredViewAsType(source, R.id.outLogin, "field 'mOutLoginBtn'", Button.class);
    target.mCodeBtn = Utils.findRequiredViewAsType(source, R.id.codeBtn, "field 'mCodeBtn'", Button.class);
    target.codeNumET = Utils.findRequiredViewAsType(source, R.id.codeNum, "field 'codeNumET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws, so the fragment must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is caught by the check above.
    this.target = null;

    target.mToRegisterTV = null;
    target.mForgetPwdTV = null;
    target.mLoginBtn = null;
    target.mUserPhoneET = null;
    target.mUserPwdET = null;
    target.mNoLoginLayout = null;
    target.mLoginedLayout = null;
    target.mUserPhotoIV = null;
    target.mUserNameTV = null;
    target.mCourseStudyedTV = null;
    target.mCourseStudyingTV = null;
    target.mCellItemRCV = null;
    target.mOutLoginBtn = null;
    target.mCodeBtn = null;
    target.codeNumET = null;
  }
}
