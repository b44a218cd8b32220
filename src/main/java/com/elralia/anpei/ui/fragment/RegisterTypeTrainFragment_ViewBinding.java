/*
 * Binds the training-type fragment's two choice views, back image and next button to widgets in
 * its layout, and releases them on unbind. Each field is found by id and checked against its
 * class, and unbind clears the fields and the target so a second call throws.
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

public class RegisterTypeTrainFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value means the bindings are already released.
     */
    private RegisterTypeTrainFragment target;

    @UiThread
    public RegisterTypeTrainFragment_ViewBinding(RegisterTypeTrainFragment target, View source) {
        this.target = target;

        // Each view is required: a missing id or wrong widget class makes ButterKnife throw, with
        // the quoted field name in the error.
        target.tvTrainTypeFirst = Utils.findRequiredViewAsType(source, R.id.tv_train_type_first, "field 'tvTrainTypeFirst'", TextView.class);
        target.tvTrainTypeSecond = Utils.findRequiredViewAsType(source, R.id.tv_train_type_second, "field 'tvTrainTypeSecond'", TextView.class);
        target.backIV = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIV'", ImageView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterTypeTrainFragment target = this.target;
        // Rejects a second unbind instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields, so nothing here keeps the fragment reachable
        // afterwards.
        this.target = null;
        target.tvTrainTypeFirst = null;
        target.tvTrainTypeSecond = null;
        target.backIV = null;
        target.nextBtn = null;
    }
}
