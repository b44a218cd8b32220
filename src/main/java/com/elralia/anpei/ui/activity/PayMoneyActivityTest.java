/*
 * Checkout screen for a Course passed in the "course" extra. init shows the course's price, its
 * discount and the unit price after discount, and recalculates the total as the quantity field
 * changes. Tapping buy either enrols the user for free through IPayMoneyPresenter or asks
 * IPayPresenter for order info. setPayApp then hands the order string to payByZhifubao, which runs
 * the Alipay PayTask on a worker thread and posts the result to AliPayHandler. paySuccess reports
 * the stored orderId back, and each presenter outcome sets PAY_RESULT and finishes.
 */
package com.elralia.anpei.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.elralia.anpei.R;
import com.elralia.anpei.alipay.AlipayUtil;
import com.elralia.anpei.base.BaseActivity;
import com.elralia.anpei.bean.Course;
import com.elralia.anpei.bean.PayInfo;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.presenter.IPayMoneyPresenter;
import com.elralia.anpei.presenter.IPayPresenter;
import com.elralia.anpei.presenter.impl.PayMoneyPresenter;
import com.elralia.anpei.presenter.impl.PayPresenterImpl;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.view.IPayView;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 购买界面
 */

public class PayMoneyActivityTest extends BaseActivity implements IPayView, View.OnClickListener {

    @BindView(R.id.courseName)
    TextView courseNameTV;
    @BindView(R.id.coursePrice)
    TextView coursePriceTV;
    @BindView(R.id.benefitPrice)
    TextView benefitPriceTV;
    @BindView(R.id.courseTime)
    TextView courseTimeTV;
    @BindView(R.id.realPrice)
    TextView realPriceTV;
    @BindView(R.id.buyNum)
    TextView buyNumET;
    @BindView(R.id.selectPay1)
    ImageView selectPay1IV;

    @BindView(R.id.buy)
    Button buyBtn;

    private UserUtil mUserUtil;

    private Course mCourse;

    private static final String TAG = "payMoney.class";

    private Unbinder mBind;

    private IPayPresenter mPayPresenter;

    private IPayMoneyPresenter mIPayMoneyPresenter;

    /**
     * Sent as Message.what with each PayTask result so the handler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * setPayApp and onClick test weixinPay before zhifubaoPay, and zhifubaoPay starts out true.
     */
    private boolean weixinPay = false;
    private boolean zhifubaoPay = true;

    /**
     * Passed to setResult on every outcome, success or failure, together with the original intent.
     */
    private static final int PAY_RESULT = 11;

    private AlipayUtil.AliPayHandler mHandler;

    /**
     * Raw text of the quantity field, kept in step by the TextWatcher; it starts as "1" to match
     * the field's initial text.
     */
    private String buyNumber = "1";
    /**
     * allMoney is quantity times diffPrice; diffPrice is the unit price after discount, rounded to
     * two places and never negative.
     */
    private float allMoney = 0;
    private float diffPrice = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymoney_test);

        init();
    }

    private void init() {

        mIPayMoneyPresenter = new PayMoneyPresenter(this);
        mBind = ButterKnife.bind(this);//设置View注解
        mUserUtil = new UserUtil(this);
        mPayPresenter = new PayPresenterImpl(this);
        mHandler = new AlipayUtil.AliPayHandler(this);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        //自定义toolbar

        toolbar.setTitle("支付");
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        toolbar.setNavigationOnClickListener(v -> finish());

        //初始化参数
        mCourse = (Course) getIntent().getExtras().get("course");


        // Example: price 30 and discount 10.123 give 19.877, which HALF_UP rounding turns into
        // 19.88 before it is stored back as a float.
        diffPrice = mCourse.getCoursePrice() - mCourse.getCoursePreferential();
        BigDecimal a=new BigDecimal(diffPrice);
        BigDecimal b=a.setScale(2, BigDecimal.ROUND_HALF_UP);//设置该数精确到小数点后两位
        diffPrice = b.floatValue();


        System.out.println("视频价格" + mCourse.getCoursePrice());

        // A discount larger than the price clamps to 0, which later sends the purchase to the
        // free-enrolment path in onClick.
        if (diffPrice < 0) diffPrice = 0f;
        //设置界面
        courseNameTV.setText(mCourse.getCourseName());
        coursePriceTV.setText("¥" + mCourse.getCoursePrice());
        benefitPriceTV.setText("¥" + mCourse.getCoursePreferential());
        courseTimeTV.setText(mCourse.getCourseStudyTime() + "天");
        buyNumET.setText("1");
        realPriceTV.setText("¥" + diffPrice);
        selectPay1IV.setBackgroundResource(R.mipmap.pay_circle_selected);
        buyBtn.setText("确认支付（¥" + diffPrice + "）");
        allMoney = diffPrice;

        buyNumET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with diffPrice 19.88, typing 3 makes allMoney about 59.64. Clearing the
                // field sets it to 0 instead of parsing an empty string.
                buyNumber = buyNumET.getText().toString();
                if ("".equals(buyNumber)) {
                    allMoney = 0f;
                    realPriceTV.setText("¥" + 0.0);
                    buyBtn.setText("确认支付（¥" + 0.0 + "）");
                } else {
                    allMoney = Integer.parseInt(buyNumber) * diffPrice;
                    realPriceTV.setText("¥" + allMoney);
                    buyBtn.setText("确认支付（¥" + allMoney + "）");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        buyBtn.setOnClickListener(this);
    }

    @Override
    public void setPayApp(ResponseDTO<PayInfo> responseDTO) {
        //根据响应状态处理
        if (responseDTO.getOpResult() == 0) {
            //支付信息处理
            String orderInfo = responseDTO.getOpResultObj().getOrderInfo();
            // Stored for paySuccess, which needs this response to have arrived first; before that
            // orderId is null.
            orderId = responseDTO.getOpResultObj().getOrderId();
            if (weixinPay) {
                payByWeixin(orderInfo);
            } else if (zhifubaoPay) {
                payByZhifubao(orderInfo);
            }
        } else {
            // Any non-zero opResult shows the server's description and starts no payment.
            Toast.makeText(this, responseDTO.getOpResultDes(), Toast.LENGTH_SHORT).show();
        }
    }

    Integer orderId;

    @Override
    public void payCourseSuccess() {
        setResult(PAY_RESULT, getIntent());
        finish();
    }

    @Override
    public void payCourseFailed(String result) {
        // Failure ends the screen with the same result code as success, so the caller cannot tell
        // the two apart from the code alone.
        setResult(PAY_RESULT, getIntent());
        finish();
    }

    @Override
    public void joinFreeFailed(String errorContent) {
        Toast.makeText(this, errorContent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void joinFreeSuccess() {
        Toast.makeText(this, "购买成功", Toast.LENGTH_SHORT).show();
        setResult(PAY_RESULT, getIntent());
        finish();
    }


    public void payByWeixin(String orderInfo) {
        Log.d(TAG, "订单信息：" + orderInfo);

    }

    public void payByZhifubao(final String orderInfo) {
        Log.d(TAG, "订单信息：" + orderInfo);
        // payV2 waits for the Alipay flow to finish, so it runs on a new thread, and the result
        // map goes back to the main thread through mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PayMoneyActivityTest.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.d(TAG, "结果map转字符串：" + result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    public void paySuccess() {
        mIPayMoneyPresenter.payCourseSuccess(orderId, "ads", mUserUtil.getUser().getUserToken());
    }

    // 数量输入框为空时按0处理
    private int parseBuyNumber() {
        return "".equals(buyNumber) ? 0 : Integer.parseInt(buyNumber);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectPay1:
                selectPay1IV.setBackgroundResource(R.mipmap.pay_circle_selected);
                zhifubaoPay = true;
                weixinPay = false;
                break;
            case R.id.buy:
                // Free path: a course priced 0, or a total of 0 with a non-zero quantity (the
                // discount is at least the price), enrols directly and skips payment. A quantity
                // of 0 falls through to the error toast below.
                if (0 == mCourse.getCoursePrice() || (allMoney == 0 && parseBuyNumber() != 0)) {
                    mIPayMoneyPresenter.joinFreeCourse(mUserUtil.getUser().getUserId(),
                            mCourse.getCourseId(), mUserUtil.getUser().getUserToken(),
                            "ads");
                    return;
                }
                if (parseBuyNumber() == 0) {
                    ToastUtil.showToast(this, "购买数量不能等于0");
                } else {
                    if (weixinPay) {
                        // The second argument follows the chosen method: 2 when weixinPay is set,
                        // 3 when zhifubaoPay is set.
                        mPayPresenter.getPayInfo(Integer.parseInt(buyNumber), 2, mUserUtil.getUser().getUserId(), mUserUtil.getUser().getUserToken(), mCourse.getCourseId(), "ads");
                    } else if (zhifubaoPay) {
                        mPayPresenter.getPayInfo(Integer.parseInt(buyNumber), 3, mUserUtil.getUser().getUserId(), mUserUtil.getUser().getUserToken(), mCourse.getCourseId(), "ads");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings once the activity is destroyed.
        mBind.unbind();
    }
}
