package com.jalratra.xc.module.seller.model;

import java.io.Serializable;

/**
 * Seller order counts by state (seller/sellerOrderCount).
 */
public class SellOrderCountBean implements Serializable {

    private int wait_count;
    private int send_count;
    private int success_count;
    /** Closed orders (the key is spelt as the getter). */
    private int colse_count;

    public int getWait_count() {
        return wait_count;
    }

    public int getSend_count() {
        return send_count;
    }

    public int getSuccess_count() {
        return success_count;
    }

    public int getColse_count() {
        return colse_count;
    }
}
