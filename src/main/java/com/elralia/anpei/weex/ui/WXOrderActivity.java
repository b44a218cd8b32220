/*
 * Shows a screen whose body is a Weex page loaded from a remote script, under a bar with a back
 * button. onCreate binds the views, creates the Weex instance, registers this activity as its
 * render listener and starts an asynchronous render. The SDK later hands the page's root view to
 * onViewCreated, which adds it to the bound container. onDestroy passes the activity's destruction
 * on to the instance.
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
import com.elralia.anpei.R;
import com.elralia.anpei.utils.RxBus;

public class WXOrderActivity extends AppCompatActivity implements IWXRenderListener {
    private WXSDKInstance mWXSDKInstance;
    @BindView(R.id.rv_view)
    RelativeLayout viewGroup;
    @BindView(R.id.back)
    ImageView ivBack;
    private RxBus rxBus;

    public WXOrderActivity() {
        this.rxBus = RxBus.getIntanceBus();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weex_have_bar_activity);
        // Binding has to come before the click listener is set, because ivBack is null until then.
        ButterKnife.bind(this);
        mWXSDKInstance = new WXSDKInstance(this);
        // Registered before rendering starts so that onViewCreated receives the page's root view.
        mWXSDKInstance.registerRenderListener(this);
        mWXSDKInstance.renderByUrl("mypage", "https://app.example/dist/views/orderList.js", null, null, WXRenderStrategy.APPEND_ASYNC);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXOrderActivity.this.finish();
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
    }
}
