/*
 * Deserialized page of the user's coupons: a total and a list of rows, each with a title, validity
 * start and end strings, a price, and rules and detail text, all read-only.
 */
package com.jalratra.xc.module.mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's coupons (coupon/userCouponList).
 */
public class CouponsListBean implements Serializable {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String title;
        private String start_time;
        private String end_time;
        /**
         * The coupon's value, held as a double; it is the only numeric field of a row.
         */
        private double price;
        private String rules;
        private String detail;

        public String getTitle() {
            return title;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public double getPrice() {
            return price;
        }

        public String getRules() {
            return rules;
        }

        public String getDetail() {
            return detail;
        }
    }
}
