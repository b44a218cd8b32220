/*
 * Renders a remote Weex invoice script into a bound container under a back bar, in the same
 * sequence as the other Weex screens: bind views, create the instance, register this activity as
 * render listener, render asynchronously and attach the root view in onViewCreated. It publishes
 * itself through a static field and, when destroyed, invokes the order-detail block kept by the
 * application.
 */
package com.elralia.anpei.weex.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.utils.RxBus;

public class WXOrderInvoiceActivity extends AppCompatActivity implements IWXRenderListener {
    /**
     * Set in onCreate to the instance being created, giving other code a reference to this screen;
     * if several instances are created, it holds the latest.
     */
    public static WXOrderInvoiceActivity wxOrderInvoiceActivity;
    private WXSDKInstance mWXSDKInstance;
    @BindView(R.id.rv_view)
    RelativeLayout viewGroup;
    @BindView(R.id.back)
    ImageView ivBack;
    private RxBus rxBus;
    private MyApplication myApplication;


    public WXOrderInvoiceActivity() {
        this.rxBus = RxBus.getIntanceBus();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxOrderInvoiceActivity = this;
        setContentView(R.layout.weex_have_bar_activity);
        myApplication = ((MyApplication) getApplication());
        ButterKnife.bind(this);
        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
        mWXSDKInstance.renderByUrl("mypage", "https://app.example/dist/views/orderInvoice.js", null, null, WXRenderStrategy.APPEND_ASYNC);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXOrderInvoiceActivity.this.finish();
            }
        });
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        viewGroup.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWXSDKInstance.onActivityDestroy();
        // Invokes the order-detail block with an empty string, so code registered under that block
        // runs each time this screen is destroyed.
        myApplication.getOrderDetailBlock().invoke("");
    }
}
