/*
 * Holds one page of store-in and store-out order rows: a total count and a list of ListBean rows.
 * Each row only exposes its fields through getters. The one derived value is getGrassType, which
 * maps the numeric category_grass code to a label.
 */
package com.jalratra.xc.module.seller.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of store-in and store-out orders (seller/storeOrderDetail).
 */
public class InAndOutStoreRecordBean implements Serializable {

    private int total;
    /**
     * May be null when the data carries no list. ArrayUtils.isEmpty treats null and empty alike.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String order_id;
        private int order_state;
        private int is_mail;
        private String cover;
        private int category_grass;
        /**
         * goods_total_price and stock are doubles. BigDecimalUtil.format(double) renders them with
         * at most two decimals, so 12.50 shows as "12.5".
         */
        private double goods_total_price;
        private String waybill_id;
        private String waybill_id_reset;
        private String create_time;
        private String update_time;
        private double stock;
        private String unit;

        public String getOrder_id() {
            return order_id;
        }

        public int getOrder_state() {
            return order_state;
        }

        public int getIs_mail() {
            return is_mail;
        }

        public String getCover() {
            return cover;
        }

        public double getGoods_total_price() {
            return goods_total_price;
        }

        public String getWaybill_id() {
            return waybill_id;
        }

        public String getWaybill_id_reset() {
            return waybill_id_reset;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public double getStock() {
            return stock;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * Display names derived from the category codes: grass 0 干草, 1 鲜草, 2 断草; weight 0-4 特级..四级
         * for grass 0/1 and 大/中 otherwise; level 0-3 AAAA..A for grass 0/1 and 无 otherwise.
         */
        public String getGrassType() {
            // Only codes 0, 1 and 2 have labels. Any other value, such as 3 or -1, falls through
            // to an empty string instead of throwing.
            if (category_grass == 0) {
                return "干草";
            } else if (category_grass == 1) {
                return "鲜草";
            } else if (category_grass == 2) {
                return "断草";
            }
            return "";
        }
    }
}
