/*
 * Declares one paged payment-info fetch for a course and order; IPayListener receives a typed
 * ResponseDTO<PayInfo> or a bare failure.
 */
package com.elralia.anpei.model;

import com.elralia.anpei.bean.PayInfo;
import com.elralia.anpei.bean.ResponseDTO;

/**
 * 支付模块接口
 */

public interface IPayModel {
    /**
     * 获取支付信息
     */
    void getPayInfo(int courseId, int orderId, int companyId, String userId, int nPage, String token);


    public interface IPayListener {
        void onSuccess(ResponseDTO<PayInfo> t);

        void onFailure();
    }
}
