/*
 * Requests payment information for buying a course; the six values go as form fields in one body,
 * and the reply is a ResponseDTO wrapping PayInfo.
 */
package com.elralia.anpei.api.service;

import com.elralia.anpei.bean.PayInfo;
import com.elralia.anpei.bean.ResponseDTO;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 支付接口
 */
public interface PayService {
    /**
     * buyNum and payType are primitives, so they are always sent, even when zero.
     */
    @FormUrlEncoded
    @POST("/pre_pay/getCoursePayInfo")
    Observable<ResponseDTO<PayInfo>> getPayInfo(@Field("buyNum") int buyNum,
                                                @Field("payType") int payType,
                                                @Field("userId") int userId,
                                                @Field("sessionId") String sessionId,
                                                @Field("courseId") int courseId,
                                                @Field("userDevice") String userDevice
    );
}
