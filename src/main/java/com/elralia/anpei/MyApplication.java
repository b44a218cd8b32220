/*
 * Keeps process-wide app state in the one Application object, reachable through the static
 * instance once onCreate has run. onCreate starts the Weex engine and registers native modules and
 * components under the names Weex pages use to look them up. The login flag and the device id are
 * static. The device id is created once and kept through PrefUtils. The other members are plain
 * slots: a setter stores a value and a getter reads it later. These slots include fragment
 * references, an OSS client built on first use, and JSCallback objects that the init methods clear
 * back to null.
 */
package com.elralia.anpei;

import android.app.Application;

import com.alibaba.sdk.android.oss.OSS;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.ui.fragment.RegisterAddressFragment;
import com.elralia.anpei.ui.fragment.UserFragment;
import com.elralia.anpei.utils.OSSUtil;
import com.elralia.anpei.utils.PrefUtils;
import com.elralia.anpei.weex.adapter.ImageAdapter;
import com.elralia.anpei.weex.component.WXCompleteInfoComponent;
import com.elralia.anpei.weex.component.WXHomeComponent;
import com.elralia.anpei.weex.module.WMCommon;
import com.elralia.anpei.weex.module.WMCompleteInfo;
import com.elralia.anpei.weex.module.WMOrder;
import com.elralia.anpei.weex.module.WMPersonal;
import com.elralia.anpei.weex.module.WXHome;
import com.elralia.anpei.weex.module.WXSafe;
import com.elralia.anpei.weex.ui.WXPersonalFragment;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXException;

import java.util.UUID;

/**
 * 全局状态：登录状态、当前用户信息、视频设置、考试题目位置、Weex 回调等
 */
public class MyApplication extends Application {

    /**
     * Set only in onCreate. Before the Application is created, getInstance returns null and
     * getDeviceUuid hands PrefUtils a null context.
     */
    private static MyApplication instance;
    /**
     * Starts false in every new process; setIsLogined is its only writer here.
     */
    private static boolean isLogined;

    private UserInfo userInfo;
    private Integer userType;
    private String endImageUrl;
    private String videoStartUrl;
    /**
     * Null or 0 both mean unset, and getRecordUploadSpace then reports 30.
     */
    private Integer recordUploadSpace;
    private Integer questionId;
    private boolean needRecognize;
    private RegisterAddressFragment registerFragment;
    private UserFragment userFragment;
    private WXPersonalFragment wxPersonalFragment;
    private OSS oss;
    private JSCallback block;
    private JSCallback companyBlock;
    private JSCallback orderDetailBlock;
    private JSCallback orderListBlock;
    private String orderId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so every later step of onCreate, and anything those steps start, already
        // sees getInstance as non-null.
        instance = this;
        // The engine is initialized before the registrations below, with ImageAdapter as the
        // loader Weex uses for images.
        WXSDKEngine.initialize(this, new InitConfig.Builder().setImgAdapter(new ImageAdapter()).build());
        try {
            // Weex pages pass these string names to look the modules up, so renaming one here
            // breaks that lookup in the pages.
            WXSDKEngine.registerModule("WMCommon", WMCommon.class);
            WXSDKEngine.registerModule("WMCompleteInfo", WMCompleteInfo.class);
            WXSDKEngine.registerModule("WMOrder", WMOrder.class);
            WXSDKEngine.registerModule("WMPersonal", WMPersonal.class);
            WXSDKEngine.registerModule("WXHome", WXHome.class);
            WXSDKEngine.registerModule("WXSafe", WXSafe.class);
            // Components are registered under the tag names that Weex templates use.
            WXSDKEngine.registerComponent("WXHomeComponent", WXHomeComponent.class);
            WXSDKEngine.registerComponent("WXCompleteInfoComponent", WXCompleteInfoComponent.class);
        } catch (WXException e) {
            // A failed registration skips every registration after it in this block; the error is
            // only printed and startup goes on.
            e.printStackTrace();
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static boolean getIsLogined() {
        return isLogined;
    }

    public static void setIsLogined(boolean isLogined) {
        MyApplication.isLogined = isLogined;
    }

    /**
     * 设备标识：第一次使用时生成，之后保存在本地
     */
    public static String getDeviceUuid() {
        String deviceId = PrefUtils.getString(instance, "deviceUuid", null);
        // With no stored id yet, as on first run, a random UUID string is made, saved under
        // deviceUuid and returned; later calls read the saved one.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            PrefUtils.setString(instance, "deviceUuid", deviceId);
        }
        return deviceId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getEndImageUrl() {
        return endImageUrl;
    }

    public void setEndImageUrl(String endImageUrl) {
        this.endImageUrl = endImageUrl;
    }

    public String getVideoStartUrl() {
        return videoStartUrl;
    }

    public void setVideoStartUrl(String videoStartUrl) {
        this.videoStartUrl = videoStartUrl;
    }

    /**
     * 观看进度上报间隔（秒），未设置时为 30
     */
    public Integer getRecordUploadSpace() {
        // Example: a value never set, or set to 0, gives 30, while 15 gives 15. Negative values
        // pass through unchanged.
        if (recordUploadSpace == null || recordUploadSpace == 0) {
            return 30;
        }
        return recordUploadSpace;
    }

    public void setRecordUploadSpace(Integer recordUploadSpace) {
        this.recordUploadSpace = recordUploadSpace;
    }

    /**
     * 题目列表中选中的题目 id
     */
    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    /**
     * False until setNeedRecognize is called.
     */
    public boolean getNeedRecognize() {
        return needRecognize;
    }

    public void setNeedRecognize(boolean needRecognize) {
        this.needRecognize = needRecognize;
    }

    public RegisterAddressFragment getRegisterFragment() {
        return registerFragment;
    }

    public void setRegisterFragment(RegisterAddressFragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    public UserFragment getUserFragment() {
        return userFragment;
    }

    public void setUserFragment(UserFragment userFragment) {
        this.userFragment = userFragment;
    }

    public WXPersonalFragment getWxPersonalFragment() {
        return wxPersonalFragment;
    }

    public void setWxPersonalFragment(WXPersonalFragment wxPersonalFragment) {
        this.wxPersonalFragment = wxPersonalFragment;
    }

    public OSS getOss() {
        // Built on the first call with OSSUtil.OSSInit; later calls return that same client.
        if (oss == null) {
            oss = OSSUtil.OSSInit(this);
        }
        return oss;
    }

    public JSCallback getBlock() {
        return block;
    }

    public void setBlock(JSCallback block) {
        this.block = block;
    }

    public void initBlock() {
        // After this, getBlock returns null, so readers must check for null before invoking it.
        block = null;
    }

    public JSCallback getCompanyBlock() {
        return companyBlock;
    }

    public void setCompanyBlock(JSCallback companyBlock) {
        // companyBlock has no clearing method; passing null here clears it.
        this.companyBlock = companyBlock;
    }

    public JSCallback getOrderDetailBlock() {
        return orderDetailBlock;
    }

    public void setOrderDetailBlock(JSCallback orderDetailBlock) {
        this.orderDetailBlock = orderDetailBlock;
    }

    public void initOrderDetailBlock() {
        // Clears the order-detail callback the same way initBlock clears block.
        orderDetailBlock = null;
    }

    public JSCallback getOrderListBlock() {
        return orderListBlock;
    }

    public void setOrderListBlock(JSCallback orderListBlock) {
        this.orderListBlock = orderListBlock;
    }

    public void initOrderListBlock() {
        // Clears the order-list callback and leaves orderId untouched.
        orderListBlock = null;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
