/*
 * Static facade holding one PayService built from the shared Retrofit. getPayInfo forwards its six
 * arguments unchanged and returns the service's Observable of a ResponseDTO-wrapped PayInfo.
 */
package com.elralia.anpei.api.manager;

import com.elralia.anpei.api.RetrofitManager;
import com.elralia.anpei.api.service.PayService;
import com.elralia.anpei.bean.PayInfo;
import com.elralia.anpei.bean.ResponseDTO;

import rx.Observable;

public class PayManager {
    private static PayService mPayService= RetrofitManager.getRetrofit().create(PayService.class);

    public static Observable<ResponseDTO<PayInfo>> getPayInfo(int type, int userId, int classId, String ticket, int payId, String couresId) {
        return mPayService.getPayInfo(type,userId,classId,ticket,payId,couresId);
    }
}
