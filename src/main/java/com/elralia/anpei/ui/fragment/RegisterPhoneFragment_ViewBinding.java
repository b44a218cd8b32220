/*
 * Binds the six view fields of a RegisterPhoneFragment to widgets in its inflated layout, and
 * releases them later. The constructor looks up each id under the given root view and stores the
 * cast widget in the matching package-visible field. unbind then sets those fields and the stored
 * target to null, so a second unbind is refused.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class RegisterPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind. Null here means the bindings were already
     * released.
     */
    private RegisterPhoneFragment target;

    @UiThread
    public RegisterPhoneFragment_ViewBinding(RegisterPhoneFragment target, View source) {
        this.target = target;

        // Every lookup is required. If an id is missing or its widget has another class,
        // ButterKnife throws, and the quoted text names the field in that error.
        target.backNameTV = Utils.findRequiredViewAsType(source, R.id.backName, "field 'backNameTV'", TextView.class);
        target.backIV = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIV'", ImageView.class);
        target.mCodeBtn = Utils.findRequiredViewAsType(source, R.id.codeBtn, "field 'mCodeBtn'", Button.class);
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'mNextBtn'", Button.class);
        target.mCodeNumET = Utils.findRequiredViewAsType(source, R.id.codeNum, "field 'mCodeNumET'", EditText.class);
        target.mPhoneNumET = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'mPhoneNumET'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterPhoneFragment target = this.target;
        // This guard makes a repeated unbind fail loudly instead of silently clearing fields a
        // second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are cleared, so this binding holds no reference
        // to the fragment afterwards.
        this.target = null;
        target.backNameTV = null;
        target.backIV = null;
        target.mCodeBtn = null;
        target.mNextBtn = null;
        target.mCodeNumET = null;
        target.mPhoneNumET = null;
    }
}
