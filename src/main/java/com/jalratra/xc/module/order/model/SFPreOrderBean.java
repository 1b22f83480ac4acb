/*
 * Request body holding only push_time, a long set through its single setter.
 */
package com.jalratra.xc.module.order.model;

/**
 * SF-Express pre-order request (OrderRequest.getFare).
 */
public class SFPreOrderBean {

    private long push_time;

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }
}
