/*
 * Binds the views of PayMoneyActivityTest's layout to its fields and clears them again in unbind.
 * The one-argument constructor binds against the activity window's decor view and the two-argument
 * one does the lookups, while unbind nulls the same eight fields, so it can succeed only once per
 * binding.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class PayMoneyActivityTest_ViewBinding implements Unbinder {
  private PayMoneyActivityTest target;

  @UiThread
  public PayMoneyActivityTest_ViewBinding(PayMoneyActivityTest target) {
    // The decor view holds the whole content layout, so each id below can be found from it; this
    // needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMoneyActivityTest_ViewBinding(PayMoneyActivityTest target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the string names
    // the field in that error.
    target.courseNameTV = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseNameTV'", TextView.class);
    target.coursePriceTV = Utils.findRequiredViewAsType(source, R.id.coursePrice, "field 'coursePriceTV'", TextView.class);
    target.benefitPriceTV = Utils.findRequiredViewAsType(source, R.id.benefitPrice, "field 'benefitPriceTV'", TextView.class);
    target.courseTimeTV = Utils.findRequiredViewAsType(source, R.id.courseTime, "field 'courseTimeTV'", TextView.class);
    target.buyNumET = Utils.findRequiredViewAsType(source, R.id.buyNum, "field 'buyNumET'", TextView.class);
    target.realPriceTV = Utils.findRequiredViewAsType(source, R.id.realPrice, "field 'realPriceTV'", TextView.class);
    target.selectPay1IV = Utils.findRequiredViewAsType(source, R.id.selectPay1, "field 'selectPay1IV'", ImageView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buyBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMoneyActivityTest target = this.target;
    // A second call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseNameTV = null;
    target.coursePriceTV = null;
    target.benefitPriceTV = null;
    target.courseTimeTV = null;
    target.buyNumET = null;
    target.realPriceTV = null;
    target.selectPay1IV = null;
    target.buyBtn = null;
  }
}
