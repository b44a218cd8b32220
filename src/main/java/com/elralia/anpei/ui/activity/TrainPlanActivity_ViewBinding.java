/*
 * Looks up TrainPlanActivity's ten annotated view fields by id under a root view and assigns them,
 * and unbind clears them again. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the content view is set. findRequiredViewAsType throws if an id is
 * missing or its view is of another type, naming the field from the description string.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class TrainPlanActivity_ViewBinding implements Unbinder {
  private TrainPlanActivity target;

  @UiThread
  public TrainPlanActivity_ViewBinding(TrainPlanActivity target) {
    // The decor view holds the layout set by setContentView, so every id in it can be found from
    // here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainPlanActivity_ViewBinding(TrainPlanActivity target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message when the lookup fails.
    target.tvTrainPlanName = Utils.findRequiredViewAsType(source, R.id.tv_train_plan_name, "field 'tvTrainPlanName'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ivTrainPlan = Utils.findRequiredViewAsType(source, R.id.iv_train_plan, "field 'ivTrainPlan'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.tvTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_time_num, "field 'tvTimeNum'", TextView.class);
    target.imgNeedInvoice = Utils.findRequiredViewAsType(source, R.id.img_need_invoice, "field 'imgNeedInvoice'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llNeedInvoice = Utils.findRequiredViewAsType(source, R.id.ll_need_invoice, "field 'llNeedInvoice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainPlanActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the old layout can be
    // freed even while the activity object is still held.
    target.tvTrainPlanName = null;
    target.back = null;
    target.ivTrainPlan = null;
    target.tvMoney = null;
    target.btnBuy = null;
    target.tvTimeNum = null;
    target.imgNeedInvoice = null;
    target.tv_desc = null;
    target.llPrice = null;
    target.llNeedInvoice = null;
  }
}
