package com.jalratra.xc.module.mine.model;

import java.io.Serializable;

/**
 * A recharge order waiting for payment (wallet/recharge).
 */
public class PreRechargeBean implements Serializable {

    private String orderId;
    /** The signed Alipay order string. */
    private String data;

    public String getOrderId() {
        return orderId;
    }

    public String getData() {
        return data;
    }
}
