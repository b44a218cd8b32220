/*
 * Renders a remote Weex script into a bound container beneath a bar with a back button. onCreate
 * binds the views, creates the Weex instance, registers this activity as its listener and starts
 * an asynchronous render, and onViewCreated attaches the resulting root view. On destruction it
 * shuts the instance down and then invokes the order-list block held by the application, so code
 * registered there runs whenever this screen goes away.
 */
package com.elralia.anpei.weex.ui;

import android.content.Context;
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

public class WXOrderDetailActivity extends AppCompatActivity implements IWXRenderListener {
    private WXSDKInstance mWXSDKInstance;
    @BindView(R.id.rv_view)
    RelativeLayout viewGroup;
    @BindView(R.id.back)
    ImageView ivBack;
    private Context context;
    private RxBus rxBus;
    private MyApplication myApplication;


    public WXOrderDetailActivity() {
        this.rxBus = RxBus.getIntanceBus();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weex_have_bar_activity);
        // Kept in a field because onDestroy reads it to reach the registered block.
        myApplication = ((MyApplication) getApplication());
        ButterKnife.bind(this);
        context = this;
        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
        mWXSDKInstance.renderByUrl("mypage", "https://app.example/dist/views/orderDetail.js", null, null, WXRenderStrategy.APPEND_ASYNC);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXOrderDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        viewGroup.addView(view);
        // Moves the attached view 100 pixels right while keeping its width; for example, left 0
        // and right 720 become 100 and 820.
        view.layout(view.getLeft()+100, view.getTop(), view.getRight()+100, view.getBottom());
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
        // Depends on onCreate having stored myApplication; the block is invoked with an empty
        // string as its only argument.
        myApplication.getOrderListBlock().invoke("");
    }
}
