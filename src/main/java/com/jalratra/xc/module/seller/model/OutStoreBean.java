package com.jalratra.xc.module.seller.model;

import java.io.Serializable;

/**
 * Answer of a store-out apply (seller/storeInOutApply).
 */
public class OutStoreBean implements Serializable {

    /** Set when the store-out must be paid first. */
    private String type;
    private String msg;
    private DataBean data;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String orderId;
        /** The signed Alipay order string. */
        private String orderString;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderString() {
            return orderString;
        }
    }
}
