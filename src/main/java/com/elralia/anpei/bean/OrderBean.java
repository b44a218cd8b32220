/*
 * Holds only an order id, kept as a String.
 */
package com.elralia.anpei.bean;

/**
 * 订单（Weex 传入）
 */
public class OrderBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
