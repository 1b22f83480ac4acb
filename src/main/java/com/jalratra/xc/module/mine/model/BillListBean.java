/*
 * Serializable data holder for one page of bill records: a total count plus a list of entries,
 * each carrying descriptive text, an order id, three amounts, a time and a type.
 */
package com.jalratra.xc.module.mine.model;

import java.io.Serializable;
import java.util.List;

public class BillListBean implements Serializable {

    /**
     * Filled from the response as a separate number. It is not derived from the list, so it can
     * differ from list.size() when only one page of 40 is loaded.
     */
    private int total;
    /**
     * Stays null until set. Callers must check for null as well as for an empty list.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One bill row. It implements Serializable too, so the whole bean, list included, can be put
     * into a Bundle or Intent.
     */
    public static class ListBean implements Serializable {

        private String trade_desc;
        private String order_id;
        /**
         * The three amounts are doubles, so values like 0.1 are not exact and should be formatted,
         * not compared for equality.
         */
        private double trade_amount;
        private double trade_last_amount;
        private double trade_charge_amount;
        /**
         * The time is kept as the string received. No parsing or time zone handling happens here.
         */
        private String update_time;
        /**
         * The type is a plain string. Any mapping of its values to labels lives outside this
         * class.
         */
        private String trade_type;

        public String getTrade_desc() {
            return trade_desc;
        }

        public void setTrade_desc(String trade_desc) {
            this.trade_desc = trade_desc;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public double getTrade_amount() {
            return trade_amount;
        }

        public void setTrade_amount(double trade_amount) {
            this.trade_amount = trade_amount;
        }

        public double getTrade_last_amount() {
            return trade_last_amount;
        }

        public void setTrade_last_amount(double trade_last_amount) {
            this.trade_last_amount = trade_last_amount;
        }

        public double getTrade_charge_amount() {
            return trade_charge_amount;
        }

        public void setTrade_charge_amount(double trade_charge_amount) {
            this.trade_charge_amount = trade_charge_amount;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }
    }
}
