/*
 * Drives the registration view in two ways: it reads an ID card from a base64 image and it
 * searches companies. Both subscribe through RxManager to Observables from RegisterUserModel. Each
 * Subscriber turns one response into a single success or failure call on the view. Network errors,
 * JSON errors and negative results all end in the failure method.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.CompanyBean;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.impl.RegisterUserModel;
import com.elralia.anpei.presenter.IUserRegisterPresent;
import com.elralia.anpei.view.IUserRegisterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class UserRegisterPresenter implements IUserRegisterPresent {



    IUserRegisterView mIUserRegisterView;
    private RegisterUserModel mRegisterUserModel;

    public UserRegisterPresenter(IUserRegisterView iUserRegisterView) {
        mIUserRegisterView = iUserRegisterView;
        mRegisterUserModel = new RegisterUserModel();
    }

    @Override
    public void getIdCard(String imageBase64) {
        RxManager.getInstance().doSubscribe(mRegisterUserModel.getIdCard(imageBase64), new Subscriber<String>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mIUserRegisterView.loadIdCardFailed();
            }

            @Override
            public void onNext(String s) {
                System.out.println(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The response is nested: outputs[0].outputValue.dataValue holds a JSON object
                    // serialised as a string, so it is parsed a second time. For example, a
                    // dataValue of "{\"success\":true,...}" becomes an object carrying success,
                    // num and name.
                    String dataValueText = jsonObject.getJSONArray("outputs").getJSONObject(0).getJSONObject("outputValue").getString("dataValue");
                    JSONObject dataValue = new JSONObject(dataValueText);
                    // num and name are read only when success is true; a missing field throws
                    // JSONException, which is caught below and reported as failure like a false
                    // success.
                    if (dataValue.getBoolean("success")){
                        String num = dataValue.getString("num");
                        String name = dataValue.getString("name");

                        // The view receives the two fields under the same keys they had in the
                        // response, num and name.
                        Map<String,String> map = new HashMap<>();
                        map.put("num",num);
                        map.put("name",name);
                        mIUserRegisterView.loadIdCardSuccess(map);
                    }else{
                        mIUserRegisterView.loadIdCardFailed();
                    }
                } catch (JSONException e) {
                    mIUserRegisterView.loadIdCardFailed();
                    e.printStackTrace();
                }

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getCompanyList(String search) {
        Map<String, String> map = new HashMap<>();
        // The search text is sent unchanged under the key search.
        map.put("search", search);
        RxManager.getInstance().doSubscribe(mRegisterUserModel.getCompanyList(map), new Subscriber<ResponseDTO<List<CompanyBean>>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Network errors give the view the fixed network-error text rather than the
                // exception.
                mIUserRegisterView.loadCompanyFailed("网络错误");
            }

            @Override
            public void onNext(ResponseDTO<List<CompanyBean>> returnDTO) {
                Integer opResult = returnDTO.getOpResult();
                // An opResult of 0 passes the company list to the view; any other code passes the
                // server's description to loadCompanyFailed instead.
                if (opResult == 0) {
                    List<CompanyBean> opResultObj = returnDTO.getOpResultObj();
                    mIUserRegisterView.loadCompanySuccess(opResultObj);
                } else {
                    mIUserRegisterView.loadCompanyFailed(returnDTO.getOpResultDes());
                }
            }

            @Override
            public void onCompleted() {

            }
        });

    }
}
