/*
 * Binds the three text views of BriefingFragment by resource id from the given root view.
 * Utils.findRequiredViewAsType fails when a view is missing or of the wrong type, and the quoted
 * field name is used in that message. unbind nulls the fields and the stored target, so calling it
 * a second time throws IllegalStateException.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class BriefingFragment_ViewBinding implements Unbinder {

    private BriefingFragment target;

    @UiThread
    public BriefingFragment_ViewBinding(BriefingFragment target, View source) {
        this.target = target;

        target.mCourseBriefTV = Utils.findRequiredViewAsType(source, R.id.courseBrief, "field 'mCourseBriefTV'", TextView.class);
        target.mFitPersonTV = Utils.findRequiredViewAsType(source, R.id.fitPerson, "field 'mFitPersonTV'", TextView.class);
        target.mInstitutionTV = Utils.findRequiredViewAsType(source, R.id.institution, "field 'mInstitutionTV'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BriefingFragment target = this.target;
        // Guards against a second unbind, since the target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCourseBriefTV = null;
        target.mFitPersonTV = null;
        target.mInstitutionTV = null;

    }
}
