/*
 * Binds ExamPromiseActivity's @BindView fields by looking up each id in a source view and casting
 * the view to the field's type. It uses the window's decor view when no source view is given.
 * unbind clears the fields and the target, and calling it a second time throws.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

/**
 * 考前确认页面的视图绑定
 */
public class ExamPromiseActivity_ViewBinding implements Unbinder {
    private ExamPromiseActivity target;

    @UiThread
    public ExamPromiseActivity_ViewBinding(ExamPromiseActivity target) {
        // Uses the activity's decor view as the root, so the layout must already be set, as it is
        // by setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamPromiseActivity_ViewBinding(ExamPromiseActivity target, View source) {
        this.target = target;

        target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", Button.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamPromiseActivity target = this.target;
        // The target is cleared below, so this check makes a second unbind fail instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnRefuse = null;
        target.btnAgree = null;
        target.mBack = null;
    }
}
