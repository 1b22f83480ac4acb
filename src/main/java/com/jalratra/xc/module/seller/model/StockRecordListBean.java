/*
 * Holds one page of stock moves for a sku: a total count and a list of ListBean rows. Each row has
 * a move type code, quantity, unit, order id and creation time, all read-only through getters.
 */
package com.jalratra.xc.module.seller.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of stock moves of a sku (seller/storeHistory).
 */
public class StockRecordListBean implements Serializable {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private int order_type;
        /**
         * Unlike the double stock of InAndOutStoreRecordBean rows, this is text. Arithmetic needs
         * parsing, and BigDecimalUtil.mul(String, String) counts non-numeric text as 0.
         */
        private String stock;
        private String unit;
        private String order_id;
        private String create_time;

        public int getOrder_type() {
            return order_type;
        }

        public String getStock() {
            return stock;
        }

        public String getUnit() {
            return unit;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
