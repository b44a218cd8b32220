/*
 * Weex module that gives script code the logged-in user's details. It reads user info and user
 * type from the application singleton and copies chosen fields into a map under the keys the
 * script reads. The map is returned once through the callback. The other fields are never read
 * here.
 */
package com.elralia.anpei.weex.module;

import android.content.Context;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.bean.User;
import com.elralia.anpei.bean.UserInfo;
import com.elralia.anpei.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class WMCommon extends WXModule {

    private UserUtil mUserUtil;
    private Context mContext;
    private User mUser;
    private Integer userType;
    private UserInfo userInfo;
    private MyApplication myApplication;


    @JSMethod(uiThread = true)
    public void getUserInfo(JSCallback callback){
        // There is no login check here, unlike WMPersonal.getUserInfo, so getUserInfo must return
        // a non-null object or the first field read throws.
        userInfo = MyApplication.getInstance().getUserInfo();
        userType = MyApplication.getInstance().getUserType();
        Map<String,Object> params = new HashMap<>();

        params.put("userId", userInfo.getUserId());
        params.put("companyId", userInfo.getCompanyId());
        params.put("companyName", userInfo.getCompanyName());
        params.put("userSex", userInfo.getUserSex());
        params.put("userAge", userInfo.getUserAge());
        params.put("isType", userInfo.getIsType());
        params.put("userToken", userInfo.getUserToken());
        // The head image is sent under the key avatarImage. The last three entries are the
        // singleton's user type plus two fixed strings.
        params.put("avatarImage", userInfo.getUserHeadImage());
        params.put("userName", userInfo.getUserName());
        params.put("userPhone", userInfo.getUserPhone());
        params.put("trainType", userInfo.getTrainType());

        params.put("userType", userType);
        params.put("userDevice", "ads");
        params.put("status", "login");

        // JSCallback.invoke delivers the map once, so a second answer needs another call from the
        // script.
        callback.invoke(params);
    }

}
