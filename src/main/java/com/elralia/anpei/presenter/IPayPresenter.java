/*
 * Declares one void call taking four int arguments and two Strings.
 */
package com.elralia.anpei.presenter;

/**
 * 获取支付宝与微信支付接口
 */
public interface IPayPresenter {
    void getPayInfo(int courseId, int payType, int orderId, String cmp_id, int courseOutDay, String cmp_name);
}
