/*
 * Binds the type fragment's two choice views, back image and next button to widgets in its layout,
 * and clears them again on unbind. Each lookup is by id and class, and unbind nulls every field
 * plus the target so a repeat call throws.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class RegisterTypeFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private RegisterTypeFragment target;

    @UiThread
    public RegisterTypeFragment_ViewBinding(RegisterTypeFragment target, View source) {
        this.target = target;

        // Required lookups: ButterKnife throws, naming the quoted field, if an id is missing or
        // has another widget class.
        target.tvTypeCompany = Utils.findRequiredViewAsType(source, R.id.tv_type_company, "field 'tvTypeCompany'", TextView.class);
        target.tvTypeManager = Utils.findRequiredViewAsType(source, R.id.tv_type_manager, "field 'tvTypeManager'", TextView.class);
        target.backIV = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIV'", ImageView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterTypeFragment target = this.target;
        // A second unbind fails here instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTypeCompany = null;
        target.tvTypeManager = null;
        target.backIV = null;
        target.nextBtn = null;
    }
}
