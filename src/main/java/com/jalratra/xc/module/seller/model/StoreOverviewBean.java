/*
 * Carries a store summary with two numeric figures, a user id and an integer sort value, filled
 * and read through plain accessors.
 */
package com.jalratra.xc.module.seller.model;

import java.io.Serializable;

public class StoreOverviewBean implements Serializable {

    /**
     * Both figures are doubles, so fractional values are kept rather than truncated.
     */
    private double storeCount;
    private double storeCent;
    private String user_id;
    private int store_sort;

    public double getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(double storeCount) {
        this.storeCount = storeCount;
    }

    public double getStoreCent() {
        return storeCent;
    }

    public void setStoreCent(double storeCent) {
        this.storeCent = storeCent;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getStore_sort() {
        return store_sort;
    }

    public void setStore_sort(int store_sort) {
        this.store_sort = store_sort;
    }
}
