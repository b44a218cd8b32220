/*
 * Carries the order string handed to payment, together with its order id.
 */
package com.elralia.anpei.bean;

/**
 * 支付信息：orderInfo 为支付宝订单串
 */
public class PayInfo {
    private String orderInfo;
    /**
     * An Integer, unlike the String orderId of OrderBean and MyApplication, so it can be null.
     */
    private Integer orderId;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
