/*
 * Weex module for the personal-center page. getUserInfo sends the stored User's fields to the
 * script, but only when someone is logged in. The Push methods start native activities, chosen by
 * index or by method name; exam pages get the user's token as sessionId. LogOutFN posts a logout
 * event on the shared RxBus. mContext and mUser are overwritten on each call and serve only as
 * scratch space between statements.
 */
package com.elralia.anpei.weex.module;

import android.content.Context;
import android.content.Intent;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.bean.rxListenerClass.LoginOutFN;
import com.elralia.anpei.ui.activity.AboutAppActivity;
import com.elralia.anpei.ui.activity.CertificateActivity;
import com.elralia.anpei.ui.activity.ExamActivity;
import com.elralia.anpei.ui.activity.ModifyInfoActivity;
import com.elralia.anpei.ui.activity.StudyedCourseActivity;
import com.elralia.anpei.ui.activity.StudyingCourseActivity;
import com.elralia.anpei.ui.activity.TrainPlanActivity;
import com.elralia.anpei.utils.RxBus;
import com.elralia.anpei.utils.UserUtil;
import com.elralia.anpei.weex.ui.WXOrderActivity;

import java.util.HashMap;
import java.util.Map;

public class WMPersonal extends WXModule {

    private UserUtil mUserUtil;
    private Context mContext;
    private User mUser;
    private Integer userType;
    private Integer trainType;
    private UserInfo userInfo;

    @JSMethod(uiThread = true)
    public void getUserInfo(JSCallback callback){
        // When nobody is logged in the callback is never invoked, so the script gets no reply at
        // all rather than an empty map.
        if(MyApplication.getIsLogined()) {
            // User data comes from UserUtil, built on the instance context, while the user type
            // still comes from the application singleton.
            mUserUtil = new UserUtil(mWXSDKInstance.getContext());
            mUser = mUserUtil.getUser();
            userType = MyApplication.getInstance().getUserType();

            Map<String,Object> params = new HashMap<>();

            // Every key below is a name the script reads; a renamed key reaches the script as a
            // missing value.
            params.put("userId", mUser.getUserId());
            params.put("companyId", mUser.getCompanyId());
            params.put("companyName", mUser.getCompanyName());
            params.put("userPass", mUser.getUserPass());
            params.put("userCreateTime", mUser.getUserCreateTime());
            params.put("userSex", mUser.getUserSex());
            params.put("userAge", mUser.getUserAge());
            params.put("androidToken", mUser.getAndroidToken());
            params.put("iosToken", mUser.getIosToken());
            params.put("inHouseToken", mUser.getInHouseToken());
            params.put("isType", mUser.getIsType());
            params.put("actorId", mUser.getActorId());
            params.put("isDelete", mUser.getIsDelete());
            params.put("userToken", mUser.getUserToken());
            params.put("userLoginTime", mUser.getUserLoginTime());
            params.put("sortLetters", mUser.getSortLetters());
            params.put("avatarImage", mUser.getUserHeadImage());
            params.put("userName", mUser.getUserName());
            params.put("userPhone", mUser.getUserPhone());
            params.put("trainType", mUser.getTrainType());

            // The last three entries match WMCommon's map: the user type plus the fixed userDevice
            // and status strings.
            params.put("userType", userType);
            params.put("userDevice", "ads");
            params.put("status", "login");

            callback.invoke(params);
        }
    }

    @JSMethod(uiThread = true)
    public void PushViewWithIndex(Integer num){
        mContext = mWXSDKInstance.getContext();
        // The user is reloaded on every call; with no stored user the sessionId extra is null
        // rather than a missing-value crash.
        mUser = new UserUtil(mContext).getUser();
        Intent intent;
        switch(num){
            case 1:
                intent = new Intent(mContext, TrainPlanActivity.class);
                mContext.startActivity(intent);
                break;

            case 2:
                intent = new Intent(mContext, ExamActivity.class);
                // Case 2 differs from cases 3 and 100 only in this examType value, 1 against 0.
                intent.putExtra("examType", 1);
                intent.putExtra("sessionId", mUser == null ? null : mUser.getUserToken());
                mContext.startActivity(intent);
                break;

            case 4:
                intent = new Intent(mContext, CertificateActivity.class);
                mContext.startActivity(intent);
                break;

            case 5:
                intent = new Intent(mContext, AboutAppActivity.class);
                mContext.startActivity(intent);
                break;

            case 6:
                intent = new Intent(mContext, WXOrderActivity.class);
                mContext.startActivity(intent);
                break;

            // index 3 opens the same exam page as 100
            case 3:
            case 100:
                intent = new Intent(mContext, ExamActivity.class);
                intent.putExtra("examType", 0);
                intent.putExtra("sessionId", mUser == null ? null : mUser.getUserToken());
                mContext.startActivity(intent);

                break;
        }
    }

    @JSMethod(uiThread = true)
    public void PushSelfInfo(){
        // The context is taken again from the Weex instance on each call; the same holds for the
        // two methods below.
        mContext = mWXSDKInstance.getContext();
        Intent intent = new Intent(mContext, ModifyInfoActivity.class);
        mContext.startActivity(intent);
    }

    @JSMethod(uiThread = true)
    public void PushDidStudy(){
        mContext = mWXSDKInstance.getContext();
        Intent intent = new Intent(mContext, StudyedCourseActivity.class);
        mContext.startActivity(intent);
    }

    @JSMethod(uiThread = true)
    public void PushDoingStudy(){
        mContext = mWXSDKInstance.getContext();
        Intent intent = new Intent(mContext, StudyingCourseActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * One bus instance per module, taken from getIntanceBus when the module is created.
     */
    RxBus rxBus = RxBus.getIntanceBus();
    @JSMethod(uiThread = true)
    public void LogOutFN(){
        // The event posted is whatever setLoginOutFN returns when called on a new LoginOutFN.
        rxBus.post(new LoginOutFN().setLoginOutFN());

    }



}
