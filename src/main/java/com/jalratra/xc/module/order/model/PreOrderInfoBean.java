/*
 * Mutable holder of a pending order: its id, the order string for the payment SDK, and the amount
 * as a string. Unlike PreRechargeBean, it has setters for all three fields.
 */
package com.jalratra.xc.module.order.model;

import java.io.Serializable;

/**
 * An order waiting for payment (alipay/order).
 */
public class PreOrderInfoBean implements Serializable {

    private String orderId;
    /** The signed Alipay order string. */
    private String data;
    private String amount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
