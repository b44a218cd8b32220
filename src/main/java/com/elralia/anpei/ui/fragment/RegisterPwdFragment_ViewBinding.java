/*
 * Binds the six view fields of a RegisterPwdFragment, including the invite-code row that the
 * fragment hides in reset mode, to widgets in its inflated layout. The constructor finds each id
 * under the root view, casts it and stores it in the matching field. unbind clears them all and
 * the target, which makes any later unbind throw.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class RegisterPwdFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. Null signals that the bindings are already
     * released.
     */
    private RegisterPwdFragment target;

    @UiThread
    public RegisterPwdFragment_ViewBinding(RegisterPwdFragment target, View source) {
        this.target = target;

        // Required lookups: a missing id or a widget of the wrong class makes ButterKnife throw,
        // with the quoted text naming the field.
        target.backIV = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIV'", ImageView.class);
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'mNextBtn'", Button.class);
        target.mUserPwd = Utils.findRequiredViewAsType(source, R.id.userPwd, "field 'mUserPwd'", EditText.class);
        target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.confirmPwd, "field 'mConfirmPwd'", EditText.class);
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'llInviteCode'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterPwdFragment target = this.target;
        // A second unbind is rejected here rather than clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the view fields, so this object no longer keeps the
        // fragment alive.
        this.target = null;
        target.backIV = null;
        target.mNextBtn = null;
        target.mUserPwd = null;
        target.mConfirmPwd = null;
        target.etInviteCode = null;
        target.llInviteCode = null;
    }
}
