/*
 * Carries one record row: a user name, a payment time, a goods class, a total weight kept as text
 * and a unit price held as a double. The getters and setters do no validation, so unset Strings
 * stay null and goods_price stays 0.0.
 */
package com.jalratra.xc.module.main.model;

import java.io.Serializable;

public class RecordListBean implements Serializable {


    /**
     * total_gram : 50.00
     * goods_price : 5.0000
     * goods_class : 徐闻红橙玉2
     */

    private String user_name;
    /**
     * Kept as a String, so a value like 50.00 keeps its two decimals, while goods_price is a
     * double and 5.0000 becomes 5.0.
     */
    private String total_gram;
    private double goods_price;
    private String goods_class;
    private String order_pay_time;

    public String getOrder_pay_time() {
        return order_pay_time;
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTotal_gram() {
        return total_gram;
    }

    public void setTotal_gram(String total_gram) {
        this.total_gram = total_gram;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_class() {
        return goods_class;
    }

    public void setGoods_class(String goods_class) {
        this.goods_class = goods_class;
    }
}
