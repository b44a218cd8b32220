/*
 * Reads ID cards through the OCR endpoint via CompanyRegisterModel.postJson, and looks up
 * companies through the Retrofit service.
 */
package com.elralia.anpei.model.impl;

import com.elralia.anpei.api.Retrofit2Manager;
import com.elralia.anpei.api.service.RxRetrofitMvpService;
import com.elralia.anpei.bean.CompanyBean;
import com.elralia.anpei.bean.ResponseDTO;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 身份证识别与企业查询
 */
public class RegisterUserModel {
    /**
     * 身份证文字识别服务地址
     */
    private static final String OCR_URL = "http://ocr.example/ocr/idCard";

    /**
     * 识别身份证
     *
     * @param imageBase64 身份证照片的 base64
     * @return 识别服务的原始回复
     */
    public Observable<String> getIdCard(String imageBase64) {
        // The base64 text is placed between quotes without escaping, so it must hold only base64
        // characters; a quote or backslash would break the JSON.
        String body = "{\"inputs\":[{\"image\":{\"dataType\":50,\"dataValue\":\"" + imageBase64 + "\"}}]}";
        // Uses postJson's shared client, so a non-2xx reply arrives as an error.
        return CompanyRegisterModel.postJson(OCR_URL, body);
    }

    public Observable<ResponseDTO<List<CompanyBean>>> getCompanyList(Map<String, String> map) {
        return Retrofit2Manager.toObservable(Retrofit2Manager.getInstance()
                .create(RxRetrofitMvpService.class).getCompany(map));
    }
}
