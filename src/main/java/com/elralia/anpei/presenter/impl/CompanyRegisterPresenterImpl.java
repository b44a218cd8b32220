/*
 * Submits a company registration and reads "reg_num" and "name" values from an image string
 * through a registration model, and reports each outcome to the registration view. Both methods
 * subscribe through RxManager. registerCompany turns its arguments into a string map and expects a
 * ResponseDTO whose result object is a numeric string. getYYZHIZhao gets raw JSON and pulls a
 * nested JSON string out of it before deciding whether it succeeded. Network errors, failed parses
 * and a false success flag all end in a failure callback.
 */
package com.elralia.anpei.presenter.impl;

import com.elralia.anpei.api.manager.RxManager;
import com.elralia.anpei.bean.ResponseDTO;
import com.elralia.anpei.model.impl.CompanyRegisterModel;
import com.elralia.anpei.presenter.ICompanyRegisterPresenter;
import com.elralia.anpei.view.ICompanyRegisterView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CompanyRegisterPresenterImpl implements ICompanyRegisterPresenter {

    ICompanyRegisterView mICompanyRegisterView;
    CompanyRegisterModel mCompanyRegisterModel;

    public CompanyRegisterPresenterImpl(ICompanyRegisterView iCompanyRegisterView){
        this.mICompanyRegisterView = iCompanyRegisterView;
        mCompanyRegisterModel = new CompanyRegisterModel();
    }

    @Override
    public void registerCompany(
            String licenseUrl,
            String licenseNumber,
            String companyName,
            String companyPhone,
            Integer provinceId,
            Integer cityId,
            Integer districtId,
            Integer streetId,
            String detailedAddress,
            Integer domainId,
            Integer courseSortId,
            Integer companySizeId) {
        Map<String,String> map = new HashMap<>();
        map.put("licenseUrl",licenseUrl);
        map.put("licenseNumber",licenseNumber);
        map.put("companyName",companyName);
        map.put("companyPhone",companyPhone);
        // String.valueOf turns a null Integer id into the text "null". That text is sent as the
        // value, and the key stays in the map.
        map.put("provinceId",String.valueOf(provinceId));
        map.put("cityId",String.valueOf(cityId));
        map.put("districtId",String.valueOf(districtId));
        map.put("streetId",String.valueOf(streetId));
        map.put("detailedAddress",detailedAddress);
        map.put("domainId",String.valueOf(domainId));
        map.put("courseSortId",String.valueOf(courseSortId));
        map.put("companySizeId",String.valueOf(companySizeId));
        RxManager.getInstance().doSubscribe(mCompanyRegisterModel.registerCompany(map), new Subscriber<ResponseDTO<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mICompanyRegisterView.loadCompanyRegisterFailed("网络异常");
            }

            @Override
            public void onNext(ResponseDTO<String> dto) {
                if (dto.getOpResult() == 0){
                    // The result object must be a decimal integer string; for example, "42"
                    // becomes 42. Anything else makes Integer.valueOf throw NumberFormatException,
                    // which this handler does not catch.
                    mICompanyRegisterView.loadCompanyRegisterSuccessful(Integer.valueOf(dto.getOpResultObj()));
                }else{
                    mICompanyRegisterView.loadCompanyRegisterFailed(dto.getOpResultDes());
                }
            }
        });

    }

    @Override
    public void getYYZHIZhao(String imgStr) {
        RxManager.getInstance().doSubscribe(mCompanyRegisterModel.getYYZHIZhao(imgStr), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mICompanyRegisterView.loadYYZhiZhaoFailed();
            }

            @Override
            public void onNext(String json) {
                System.out.println(json);
                try {
                    JSONObject object = new JSONObject(json);
                    //dataValue
                    JSONArray outputs = object.getJSONArray("outputs");
                    // The path read is outputs[0].outputValue.dataValue, so only the first output
                    // is used. A missing key or an empty array makes the getters throw
                    // JSONException, which ends in the catch block.
                    JSONObject outputValue = outputs.getJSONObject(0).getJSONObject("outputValue");
                    String dataValue = outputValue.getString("dataValue");

                    // dataValue is itself JSON text, so it is parsed a second time to reach the
                    // success flag and the fields.
                    JSONObject dataValueObj = new JSONObject(dataValue);
                    boolean success = dataValueObj.getBoolean("success");

                    if (success){
                        // reg_num and name are read only when success is true. If either is
                        // absent, getString throws and the catch reports failure.
                        String reg_num = dataValueObj.getString("reg_num");
                        String name = dataValueObj.getString("name");
                        Map<String,String> map = new HashMap<>();
                        map.put("reg_num",reg_num);
                        map.put("name",name);

                        mICompanyRegisterView.loadYYZhiZhaoSuccessful(reg_num,name);
                    }else{
                        mICompanyRegisterView.loadYYZhiZhaoFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mICompanyRegisterView.loadYYZhiZhaoFailed();
                }


            }
        });
    }
}
