/*
 * Connects OtherChooseFragment's three spinners, its back image and its next button to views in
 * its layout. The constructor resolves every view by id and expected type and fails with the
 * field's name when one is missing or has the wrong type. unbind nulls the same five fields and is
 * guarded by the target reference, so it works only once.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class OtherChooseFragment_ViewBinding implements Unbinder {
  private OtherChooseFragment target;

  @UiThread
  public OtherChooseFragment_ViewBinding(OtherChooseFragment target, View source) {
    this.target = target;

    target.spJob = Utils.findRequiredViewAsType(source, R.id.sp_job, "field 'spJob'", Spinner.class);
    target.spHealthCondition = Utils.findRequiredViewAsType(source, R.id.sp_health_condition, "field 'spHealthCondition'", Spinner.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backBtn'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.spPositionalTitles = Utils.findRequiredViewAsType(source, R.id.sp_positional_titles, "field 'spPositionalTitles'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.spJob = null;
    target.spHealthCondition = null;
    target.backBtn = null;
    target.btnNext = null;
    target.spPositionalTitles = null;
  }
}
