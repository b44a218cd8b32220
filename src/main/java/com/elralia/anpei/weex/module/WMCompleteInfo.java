/*
 * Weex module behind the complete-info page. It closes that page through the static field
 * WXCompleteInfoActivity.wxCompleteInfoActivity and signals other code by posting events on the
 * shared RxBus. The callbacks given to uploadImg and pushToRegister are not answered here; they
 * are stored on the application singleton so whoever reads them back can reply later.
 */
package com.elralia.anpei.weex.module;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.rxListenerClass.CompleteInfoImageBean;
import com.elralia.anpei.bean.rxListenerClass.LoginBean;
import com.elralia.anpei.ui.activity.RegisterActivity;
import com.elralia.anpei.utils.RxBus;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.weex.ui.WXCompleteInfoActivity;

public class WMCompleteInfo extends WXModule {


    private UserUtil mUserUtil;
    private Context mContext;
    private User mUser;
    private Integer userType;
    RxBus mRxBus = RxBus.getIntanceBus();

    @JSMethod(uiThread = true)
    public void popController(){
        // Finishes whatever activity the static field holds, so that field must be set before the
        // script calls this.
        WXCompleteInfoActivity.wxCompleteInfoActivity.finish();
    }

    @JSMethod(uiThread = true)
    public void uploadImg(JSCallback callback){
        // The callback is stored before the event is posted, so a listener reacting to
        // CompleteInfoImageBean can already find it.
        MyApplication.getInstance().setBlock(callback);

        mRxBus.post(new CompleteInfoImageBean());
    }

    @JSMethod(uiThread = true)
    public void keepNotice(JSCallback callback){
        // Replies at once with an empty string and does nothing else.
        callback.invoke("");
    }

    @JSMethod(uiThread = true)
    public void finishAndPop(){
        Log.i("jzy", "finishAndPop: click");
        // The page is finished first, and a LoginBean event is posted afterwards.
        WXCompleteInfoActivity.wxCompleteInfoActivity.finish();

        mRxBus.post(new LoginBean());
    }

    @JSMethod(uiThread = true)
    public void pushToRegister(JSCallback callback){
        MyApplication.getInstance().setCompanyBlock(callback);
        Intent intent = new Intent(mWXSDKInstance.getContext(), RegisterActivity.class);
        // The type extra is fixed at 1 for this entry point.
        intent.putExtra("type", 1);
        mWXSDKInstance.getContext().startActivity(intent);
    }

}
