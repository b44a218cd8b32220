/*
 * Exposes daily-inspection actions to Weex JavaScript: choosing, returning and deleting photos,
 * toasts, submit confirmation and user info. Every photo method casts the instance context to
 * WXDailyInspectionActivity, so those calls work only on a page hosted by that activity; anywhere
 * else the cast throws.
 */
package com.elralia.anpei.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.bean.rxListenerClass.WXDInspectionBean;
import com.elralia.anpei.utils.RxBus;
import com.elralia.anpei.utils.ToastUtil;
import com.elralia.anpei.weex.ui.WXDailyInspectionActivity;

public class WXSafe extends WXModule {
    /**
     * 让巡查页面为第 index 张选取图片，水印写上位置名和人员名
     */
    @JSMethod(uiThread = true)
    public void initPic(Integer type,Integer index,String positionName,String staffName,JSCallback block) {
        WXDailyInspectionActivity wxDailyInspectionActivity =((WXDailyInspectionActivity) mWXSDKInstance.getContext());
        wxDailyInspectionActivity.initPic(type,block,index,positionName,staffName);
    }

    /**
     * 回调返回巡查页面待提交的图片
     */
    @JSMethod(uiThread = true)
    public void getPic(Integer type, JSCallback block) {
        WXDailyInspectionActivity wxDailyInspectionActivity =((WXDailyInspectionActivity) mWXSDKInstance.getContext());
        block.invoke(wxDailyInspectionActivity.retuenSubmit());
    }

    /**
     * Toast
     * @param text 文本
     */
    @JSMethod(uiThread = true)
    public void toast(String text){
        ToastUtil.showToast(mWXSDKInstance.getContext(),text);
    }

    /**
     * 上报提交回调方法
     * @param status 1 时提示上报成功，否则提示提交成功
     */
    @JSMethod(uiThread = true)
    public void success4TR(Integer status, JSCallback block){
        // Posts the inspection event before showing the toast, so listeners are notified on every
        // call. Status 1 shows the report-success text; any other value, null included, shows the
        // submit-success text.
        RxBus.getIntanceBus().post(new WXDInspectionBean());
        ToastUtil.showToast(mWXSDKInstance.getContext(),status == 1 ? "上报成功" : "提交成功");
        block.invoke("");
    }

    /**
     * 回调返回全局变量的用户信息
     */
    @JSMethod(uiThread = true)
    public void getUserInfo(JSCallback callback) {
        // The application object must be MyApplication, since user info comes from its global
        // state.
        MyApplication application = (MyApplication) mWXSDKInstance.getContext().getApplicationContext();
        callback.invoke(application.getUserInfo());
    }

    /**
     *
     * @param type true 时按原位置删除，否则位置加 3
     * @param deleteIndex  删除哪一张
     */
    @JSMethod(uiThread = true)
    public void delPic(Boolean type,Integer deleteIndex) {
        Integer deleteIndexTR;
        // A null type throws when unboxed. For example, false with deleteIndex 1 deletes position
        // 4 in the activity.
        if(type) {
            deleteIndexTR = deleteIndex;
        }else {
            deleteIndexTR = deleteIndex + 3;
        }
        WXDailyInspectionActivity wxDailyInspectionActivity =((WXDailyInspectionActivity) mWXSDKInstance.getContext());
        wxDailyInspectionActivity.delPic(deleteIndexTR);
    }
}
