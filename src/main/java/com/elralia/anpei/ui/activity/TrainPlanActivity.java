/*
 * Shows a course-package detail screen and drives its purchase. onCreate asks the presenter for
 * the package and shows a progress dialog; the presenter answers through loadSuccess or showError.
 * loadSuccess fills the views and uses the package deadline to decide whether the main button buys
 * or opens studying. A buy click asks the presenter for order info, which arrives in loadPayInfo;
 * that creates mHandler, then payByZhifubao runs the Alipay call on a worker thread and posts the
 * result map to mHandler. paySuccess repeats the first request so the screen redraws after a
 * purchase.
 */
package com.elralia.anpei.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.alipay.AlipayUtil;
import com.elralia.anpei.bean.TrainPlanBean;
import com.elralia.anpei.bean.UserCoursePackagePayBean;
import com.elralia.anpei.presenter.ITrainPlanPresenter;
import com.elralia.anpei.presenter.impl.TrainPlanPresenterImpl;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.view.ITrainPlanView;

import java.util.Map;

/**
 * 说明:培训计划详情界面
 * 1.打开时去服务器请求返回需要展示的信息
 * 2.点击购买时请求后台返回支付相关信息
 * 3.调用支付宝支付流程
 * 4.支付完成后更新UI
 */
public class TrainPlanActivity extends Activity implements ITrainPlanView {
    @BindView(R.id.tv_train_plan_name)
    TextView tvTrainPlanName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_train_plan)
    ImageView ivTrainPlan;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_time_num)
    TextView tvTimeNum;
    @BindView(R.id.img_need_invoice)
    ImageView imgNeedInvoice;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_need_invoice)
    LinearLayout llNeedInvoice;
    /**
     * Supplies the logged-in user's id and token, which go with every presenter request.
     */
    private MyApplication mApplication;
    private ITrainPlanPresenter mPresenter;
    private MyProgressDialog mDialog;
    /**
     * Flipped by the invoice row and read only when a buy click sends it to the presenter as 1 or
     * 0.
     */
    private boolean needInvoice = false;//是否要发票，默认不要
    /**
     * Stays null until the first pay info arrives in loadPayInfo; the worker thread in
     * payByZhifubao posts to it, so it must be set before that runs.
     */
    private AlipayUtil.AliPayHandler mHandler;
    //支付宝支付结果消息的标识
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind so the bound ids exist in the view
        // tree.
        setContentView(R.layout.activity_train_plan);
        ButterKnife.bind(this);

        mApplication = (MyApplication) this.getApplication();

        back.setOnClickListener((View view) -> {
            finish();
        });

        //初始化并获得数据
        mPresenter = new TrainPlanPresenterImpl(this);
        // The request starts before the dialog is created; whichever of loadSuccess or showError
        // answers dismisses it.
        mPresenter.getUserCoursePackage(mApplication.getUserInfo().getUserId(), mApplication.getUserInfo().getUserToken());
        mDialog = MyProgressDialog.CreateDialog(this);
        mDialog.show();

        // Each tap flips needInvoice and swaps the check icon to match, so the icon follows the
        // flag.
        llNeedInvoice.setOnClickListener((View view) -> {
            if (!needInvoice) {
                imgNeedInvoice.setImageResource(R.mipmap.icon_selelct);
                needInvoice = true;
            } else {
                imgNeedInvoice.setImageResource(R.mipmap.icon_unselect);
                needInvoice = false;
            }
        });
    }

    @Override
    public void loadSuccess(TrainPlanBean data) {
        mDialog.dismiss();

        tvTrainPlanName.setText(data.getTrainPlayName());
        //设置封面图
        if (TextUtils.isEmpty(data.getTrainPlayCover())) {
            Glide.with(TrainPlanActivity.this).load(R.mipmap.train_plan_cover).into(ivTrainPlan);
        } else {
            Glide.with(TrainPlanActivity.this).load(data.getTrainPlayCover())
                    .error(R.mipmap.train_plan_cover).placeholder(R.mipmap.train_plan_cover)
                    .into(ivTrainPlan);
        }

        tvTimeNum.setText(data.getCoursePeriod() + "学时");
        tvMoney.setText(data.getTrainPlayPrice() + "");
        tv_desc.setText(data.getCourseSummary());
        //当获取到的结束时间为空或者比当前时间小的时候，按钮展示为 “立即购买”，否则为 “开始学习”
        Long nowTime = System.currentTimeMillis() / 1000;
        // The deadline is compared in whole seconds, since nowTime divides the millisecond clock
        // by 1000, e.g. 5,999 ms gives 5. A missing or past deadline means not bought, so the
        // price and invoice rows show with a red buy button; otherwise both rows are hidden with
        // INVISIBLE, which keeps their space, and the button turns green.
        if (data.getDeadTime() == null || data.getDeadTime() < nowTime) {
            llNeedInvoice.setVisibility(View.VISIBLE);

            btnBuy.setText("立即购买");
            btnBuy.setBackgroundColor(Color.RED);
            llPrice.setVisibility(View.VISIBLE);
        } else {
            llNeedInvoice.setVisibility(View.INVISIBLE);

            btnBuy.setText("开始学习");
            llPrice.setVisibility(View.INVISIBLE);
            btnBuy.setBackgroundColor(Color.rgb(50, 189, 114));
        }

        // The click repeats the same test with the nowTime captured when this load ran, so the
        // action matches the label until the next load replaces the listener.
        btnBuy.setOnClickListener((View view) -> {
            if (data.getDeadTime() == null || data.getDeadTime() < nowTime) {
                // needInvoice is read at click time, not load time; the reply comes back through
                // loadPayInfo or showError.
                mPresenter.getUserCoursePackagePayInfo(
                        mApplication.getUserInfo().getUserId(),
                        3,//课程包id固定为3
                        needInvoice ? 1 : 0,
                        mApplication.getUserInfo().getUserToken());
            } else {
                Intent intent = new Intent(TrainPlanActivity.this, StudyingCourseActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadPayInfo(UserCoursePackagePayBean data) {
        // The handler is built before payByZhifubao starts, because the worker thread posts its
        // result to it.
        mHandler = new AlipayUtil.AliPayHandler(this);
        payByZhifubao(data.getOrderInfo());
    }

    @Override
    public void showError(String msg) {
        mDialog.dismiss();
        // Any presenter error, including a failed payment-info request, closes the screen rather
        // than leaving it half filled.
        finish();//获取数据错误时直接返回上级
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 在子线程中调起支付宝支付，结果通过mHandler返回
     *
     * @param orderInfo 订单信息
     */
    public void payByZhifubao(String orderInfo) {
        Runnable payRunnable = () -> {
            //调起支付宝支付
            PayTask alipay = new PayTask(this);
            // payV2 waits for the user to finish in the payment UI, which is why this runs on its
            // own thread and not the main one.
            Map<String, String> result = alipay.payV2(orderInfo, true);

            // The result map is tagged with SDK_PAY_FLAG so the handler can tell a payment result
            // from other messages.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);//初始化运行的线程
        payThread.start();//开始运行线程
    }

    /**
     * Reloading makes loadSuccess run again, which switches the button to study mode once the
     * server reports a future deadline.
     */
    public void paySuccess() {
        //成功付款则重新获取培训计划信息并刷新显示
        mPresenter.getUserCoursePackage(mApplication.getUserInfo().getUserId(), mApplication.getUserInfo().getUserToken());
    }
}
