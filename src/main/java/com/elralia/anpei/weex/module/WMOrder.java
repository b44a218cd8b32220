/*
 * Weex module for the order pages. The order id passes between pages through the application
 * singleton. showOrderDetail and pushInvocationWithOrderId store it before starting the detail or
 * invoice activity, and getOrderId reads it back for the page that opens. The remaining methods
 * store script callbacks on the application, close the invoice page, copy text, open a URL in
 * another app and show a share dialog.
 */
package com.elralia.anpei.weex.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.bean.OrderBean;
import com.elralia.anpei.bean.ShareBean;
import com.elralia.anpei.utils.ClipBoardUtil;
import com.elralia.anpei.utils.WxUtil;
import com.elralia.anpei.utils.dialog.WxShareDialog;
import com.elralia.anpei.weex.ui.WXOrderDetailActivity;
import com.elralia.anpei.weex.ui.WXOrderInvoiceActivity;

public class WMOrder extends WXModule {


    private MyApplication myApplication;

    @JSMethod(uiThread = true)
    public void showOrderDetail(OrderBean orderBean){
        // The cast succeeds only while the app's Application class is MyApplication.
        myApplication = (MyApplication)mWXSDKInstance.getContext().getApplicationContext();
        // The id must be stored before the activity starts, so the new page's getOrderId call sees
        // this order and not the previous one.
        myApplication.setOrderId(orderBean.getOrderId());
        Intent intent = new Intent(mWXSDKInstance.getContext(), WXOrderDetailActivity.class);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    @SuppressWarnings("WeakerAccess")
    @JSMethod(uiThread = false)
    public Object getOrderId(){
        myApplication = (MyApplication)mWXSDKInstance.getContext().getApplicationContext();
        return myApplication.getOrderId().toString();
    }

    @JSMethod(uiThread = true)
    public void popInvoiceVC(){
        // Relies on the static invoice activity reference having been set by that page.
        WXOrderInvoiceActivity.wxOrderInvoiceActivity.finish();
    }

    @JSMethod(uiThread = true)
    public void copyTopPasteboard(String orderId){
        ClipBoardUtil.CopyToClipboard(mWXSDKInstance.getContext(),orderId);
    }

    @JSMethod(uiThread = true)
    public void openUrlFN(String url){
        Uri uri = Uri.parse(url);
        // ACTION_VIEW leaves the choice of app to Android; if no installed app handles the URI,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);

            mWXSDKInstance.getContext().startActivity(intent);
    }

    @SuppressWarnings("WeakerAccess")
    @JSMethod(uiThread = true)
    public void registerOrderDetailCallBack(JSCallback jsCallback){
        myApplication = (MyApplication)mWXSDKInstance.getContext().getApplicationContext();
        // The init method is called before each new callback is stored, so every registration goes
        // through both steps in this order.
        myApplication.initOrderDetailBlock();
        myApplication.setOrderDetailBlock(jsCallback);
    }

    @JSMethod(uiThread = true)
    public void registerOrderListCallBack(JSCallback jsCallback){
        myApplication = (MyApplication)mWXSDKInstance.getContext().getApplicationContext();
        myApplication.initOrderListBlock();
        // Same two-step registration as the detail callback, but for the order list.
        myApplication.setOrderListBlock(jsCallback);
    }

    @JSMethod(uiThread = true)
    public void pushInvocationWithOrderId(OrderBean orderBean) {

        myApplication = (MyApplication)mWXSDKInstance.getContext().getApplicationContext();
        // Same hand-off as showOrderDetail: store the id first, then open the invoice page.
        myApplication.setOrderId(orderBean.getOrderId());
        Intent intent = new Intent(mWXSDKInstance.getContext(), WXOrderInvoiceActivity.class);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    @JSMethod(uiThread = true)
    public void share(final ShareBean shareBean){

        Log.i("jzy", "share: "+shareBean.getUrl());
        // Final so the anonymous listener below can use the same context.
        final Context context = mWXSDKInstance.getContext();
        WxShareDialog wxShareDialog = new WxShareDialog(context);
        // The dialog is shown before its listener is attached.
        wxShareDialog.show();
        wxShareDialog.setOnClickListener(new WxShareDialog.OnClickListener() {
            @Override
            public void shareToFriend() {
                // Each of the three buttons sends the same ShareBean with a different mode string:
                // "1", "2" or "3".
                WxUtil.sharToWx(context,"1",shareBean);
            }

            @Override
            public void shareToFriendCircle() {
                WxUtil.sharToWx(context,"2",shareBean);
            }

            @Override
            public void addToFavorite() {
                WxUtil.sharToWx(context,"3",shareBean);
            }
        });
    }
}
