/*
 * Serves company-user screens in two styles: registration, SMS, code checks and password reset
 * return wrapped Observables for the caller to subscribe, while getYYZHIZhao runs its own request
 * and reports through the listener. That request goes to CompanyRegisterModel and runs on the io
 * scheduler; its reply is parsed on the main thread before the listener hears success or failure.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.ICompanyModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 企业用户模块实现
 */
public class CompanyModelImpl implements ICompanyModel {

    /**
     * Set once in the constructor and used only by getYYZHIZhao; the Observable-returning methods
     * ignore it.
     */
    private ICompanyListener mListener;

    public CompanyModelImpl(ICompanyListener listener) {
        this.mListener = listener;
    }

    private static RxRetrofitMvpService service() {
        return Retrofit2Manager.getInstance().create(RxRetrofitMvpService.class);
    }

    @Override
    public Observable<ResponseDTO<String>> userRegister(Map<String, String> options) {
        return Retrofit2Manager.toObservable(service().userRegister(options));
    }

    @Override
    public Observable<ResponseDTO<String>> sendMsg(Map<String, String> options) {
        return Retrofit2Manager.toObservable(service().sendMsg(options));
    }

    @Override
    public Observable<ResponseDTO<String>> checkVerifyCode(Map<String, String> options) {
        // Delegates to the service's checkVerifyCodeBack, not to a method of the same name.
        return Retrofit2Manager.toObservable(service().checkVerifyCodeBack(options));
    }

    @Override
    public Observable<ResponseDTO<String>> forgetPwd(Map<String, String> options) {
        return Retrofit2Manager.toObservable(service().forgetPwd(options));
    }

    /**
     * 营业执照识别：识别成功时以 what 1 交回 reg_num 与 name。
     */
    @Override
    public void getYYZHIZhao(String imgStr) {
        new CompanyRegisterModel().getYYZHIZhao(imgStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // Walks outputs[0].outputValue.dataValue; for example a dataValue of
                    // {"success":true,"reg_num":"R1","name":"N"} yields the map reg_num=R1,
                    // name=N. A missing key, an empty outputs array or an absent field throws
                    // JSONException and lands in onFailure.
                    try {
                        // dataValue 本身是 JSON 文本，需要再解析一次
                        JSONObject dataValue = new JSONObject(new JSONObject(json).getJSONArray("outputs")
                                .getJSONObject(0).getJSONObject("outputValue").getString("dataValue"));
                        if (dataValue.getBoolean("success")) {
                            Map<String, String> map = new HashMap<>();
                            map.put("reg_num", dataValue.getString("reg_num"));
                            map.put("name", dataValue.getString("name"));
                            mListener.onSuccess(map, 1);
                        } else {
                            // A rejection carries no reason, so the listener sees the same
                            // onFailure as for a parse or network error.
                            mListener.onFailure();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mListener.onFailure();
                    }
                }, e -> {
                    // Network errors and non-2xx replies, which postJson raises as IOException,
                    // end here.
                    e.printStackTrace();
                    mListener.onFailure();
                });
    }
}
