/*
 * Fills each view field of RegisterAddressFragment from the given layout, then nulls those same
 * fields on unbind. The fields are left package-private in the fragment so this class, in the same
 * package, can assign them.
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

/**
 * Keeps the target only between construction and unbind; a null target marks a finished unbind.
 */
public class RegisterAddressFragment_ViewBinding implements Unbinder {
  private RegisterAddressFragment target;

  /**
   * Each lookup throws if its id is missing or the view has another type, naming the field in the
   * message; the layout must therefore hold all fourteen ids.
   */
  @UiThread
  public RegisterAddressFragment_ViewBinding(RegisterAddressFragment target, View source) {
    this.target = target;

    target.mSendYYzhizhaotv = Utils.findRequiredViewAsType(source, R.id.send_yyzhizhao, "field 'mSendYYzhizhaotv'", TextView.class);
    target.yyZhizhaoImg = Utils.findRequiredViewAsType(source, R.id.yyZhidaoImg, "field 'yyZhizhaoImg'", ImageView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mCompanyName'", EditText.class);
    target.mRegNum = Utils.findRequiredViewAsType(source, R.id.edit_reg_num, "field 'mRegNum'", EditText.class);
    target.tvChooseCity = Utils.findRequiredViewAsType(source, R.id.tv_choose_city, "field 'tvChooseCity'", TextView.class);
    target.tvChooseCounty = Utils.findRequiredViewAsType(source, R.id.tv_choose_county, "field 'tvChooseCounty'", TextView.class);
    target.tvChooseStreet = Utils.findRequiredViewAsType(source, R.id.tv_choose_street, "field 'tvChooseStreet'", TextView.class);
    target.tvDomain = Utils.findRequiredViewAsType(source, R.id.tv_domian, "field 'tvDomain'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvCompanySize = Utils.findRequiredViewAsType(source, R.id.tv_company_size, "field 'tvCompanySize'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAddressFragment target = this.target;
    // A second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields in the fragment fails, which is why its presenter
    // callbacks first check for a null progress dialog.
    target.mSendYYzhizhaotv = null;
    target.yyZhizhaoImg = null;
    target.mCompanyName = null;
    target.mRegNum = null;
    target.tvChooseCity = null;
    target.tvChooseCounty = null;
    target.tvChooseStreet = null;
    target.tvDomain = null;
    target.tvSort = null;
    target.tvCompanySize = null;
    target.nextBtn = null;
    target.etAddr = null;
    target.etPhone = null;
    target.backBtn = null;
  }
}
