/*
 * Binds the views of RegisterNameFragment's layout to its annotated fields and clears them again
 * on unbind. The constructor looks up each id in the source view; a missing view, or one of the
 * wrong type, raises an error there. unbind clears the stored target first, so a second call fails
 * fast.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class RegisterNameFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null afterwards.
   */
  private RegisterNameFragment target;

  @UiThread
  public RegisterNameFragment_ViewBinding(RegisterNameFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the error message when the view is missing or of
    // another type.
    target.lv_company = Utils.findRequiredViewAsType(source, R.id.lv_company, "field 'lv_company'", ListView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'companyName'", EditText.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'btnBack'", ImageView.class);
    target.notFindCompany = Utils.findRequiredViewAsType(source, R.id.tv_not_find_company, "field 'notFindCompany'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind is caught by the check above.
    this.target = null;

    target.lv_company = null;
    target.companyName = null;
    target.btnBack = null;
    target.notFindCompany = null;
    target.etName = null;
    target.etNum = null;
    target.nextBtn = null;
  }
}
