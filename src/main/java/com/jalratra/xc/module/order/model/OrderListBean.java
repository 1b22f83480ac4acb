/*
 * Carries one page of order summaries: total is a stored count, and list holds the ListBean
 * entries. Each entry is a lighter order record with goods, seller, prices and state. Both values
 * are set on their own, and nothing ties total to the size of list. ListBean repeats the label
 * getters of OrderInfoBean, with one difference: grass codes other than 0 and 1 give an empty
 * level label. For the whole object to serialize, the List implementation placed in list must
 * itself be serializable.
 */
package com.jalratra.xc.module.order.model;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {

    /**
     * Stored as given rather than counted from list, so it can differ from list.size().
     */
    private int total;
    /**
     * Null until setList is called. getList returns this same reference, so changes a caller makes
     * to the returned list change this bean.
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
     * Static, so entries can be created and deserialized without an enclosing OrderListBean.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String goods_id;
        private String goods_user_id;
        private String goods_user_photo;
        private String goods_user_name;
        private String order_id;
        private int order_state;
        private String order_create_time;
        /**
         * Drives getGrassType, getWeight and getLevel below, using the same code tables as
         * OrderInfoBean.
         */
        private int goods_grass;
        private int goods_weight;
        private int goods_level;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_user_id() {
            return goods_user_id;
        }

        public void setGoods_user_id(String goods_user_id) {
            this.goods_user_id = goods_user_id;
        }

        public String getGoods_user_photo() {
            return goods_user_photo;
        }

        public void setGoods_user_photo(String goods_user_photo) {
            this.goods_user_photo = goods_user_photo;
        }

        public String getGoods_user_name() {
            return goods_user_name;
        }

        public void setGoods_user_name(String goods_user_name) {
            this.goods_user_name = goods_user_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public int getGoods_grass() {
            return goods_grass;
        }

        public void setGoods_grass(int goods_grass) {
            this.goods_grass = goods_grass;
        }

        public int getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_weight(int goods_weight) {
            this.goods_weight = goods_weight;
        }

        public int getGoods_level() {
            return goods_level;
        }

        public void setGoods_level(int goods_level) {
            this.goods_level = goods_level;
        }

        public double getGoods_quota() {
            return goods_quota;
        }

        public void setGoods_quota(double goods_quota) {
            this.goods_quota = goods_quota;
        }

        public double getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(double goods_number) {
            this.goods_number = goods_number;
        }

        public double getPack_number() {
            return pack_number;
        }

        public void setPack_number(double pack_number) {
            this.pack_number = pack_number;
        }

        public long getCountdown() {
            return countdown;
        }

        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        /**
         * pack_type is a String here but an int in OrderInfoBean, so copying the value between the
         * two needs a conversion.
         */
        public String getPack_type() {
            return pack_type;
        }

        public void setPack_type(String pack_type) {
            this.pack_type = pack_type;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public String getOrder_create_time() {
            return order_create_time;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }

        /**
         * Declared after most accessors; field order does not affect them.
         */
        private double goods_quota;
        private double goods_number;
        private double pack_number;
        private double total_price;
        private String pack_type;
        private double total_pack_price;
        private double total_goods_price;
        private double total_appraisal_price;
        private double total_freight_price;
        private long countdown;
        private String order_notify_id;
        private int order_pay_type;
        /**
         * Label fields with no setters. They start null and are filled only by their getters, and
         * they are serialized with the entry.
         */
        private String grassType;
        private String weight;
        private String level;
        private String goods_cover;

        public double getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(double goods_price) {
            this.goods_price = goods_price;
        }

        private double goods_price;
        private String goods_unit;

        // Display name of the grass type; unknown codes keep the previous value.
        public String getGrassType() {
            // Example: goods_grass 2 matches the third branch and stores and returns "断草".
            if (goods_grass == 0) {
                grassType = "干草";
            } else if (goods_grass == 1) {
                grassType = "鲜草";
            } else if (goods_grass == 2) {
                grassType = "断草";
            }
            // For a code other than 0, 1 or 2, the earlier label, or null, is returned unchanged.
            return grassType;
        }

        // Grass types 0 and 1 use grades, the others use sizes.
        public String getWeight() {
            // Example: goods_grass 1 with goods_weight 2 returns "二级". goods_weight 5 matches
            // nothing and keeps the earlier label.
            if (goods_grass == 0 || goods_grass == 1) {
                if (goods_weight == 0) {
                    weight = "特级";
                } else if (goods_weight == 1) {
                    weight = "一级";
                } else if (goods_weight == 2) {
                    weight = "二级";
                } else if (goods_weight == 3) {
                    weight = "三级";
                } else if (goods_weight == 4) {
                    weight = "四级";
                }
            } else {
                // Size labels apply to every grass code other than 0 and 1; only goods_weight 0
                // and 1 have a label here.
                if (goods_weight == 0) {
                    weight = "大";
                } else if (goods_weight == 1) {
                    weight = "中";
                }
            }
            return weight;
        }

        /**
         * Same mapping as OrderInfoBean.getLevel for grass codes 0 and 1. Example: goods_level 3
         * returns "A".
         */
        public String getLevel() {
            if (goods_grass == 0 || goods_grass == 1) {
                if (goods_level == 0) {
                    level = "AAAA";
                } else if (goods_level == 1) {
                    level = "AAA";
                } else if (goods_level == 2) {
                    level = "AA";
                } else if (goods_level == 3) {
                    level = "A";
                }
            } else {
                // This branch assigns the empty string, where OrderInfoBean uses "无". A summary
                // entry with grass code 2 therefore shows no level text.
                level = "";
            }
            return level;
        }

        public double getTotal_goods_price() {
            return total_goods_price;
        }

        public void setTotal_goods_price(double total_goods_price) {
            this.total_goods_price = total_goods_price;
        }

        public double getTotal_pack_price() {
            return total_pack_price;
        }

        public void setTotal_pack_price(double total_pack_price) {
            this.total_pack_price = total_pack_price;
        }

        public double getTotal_appraisal_price() {
            return total_appraisal_price;
        }

        public void setTotal_appraisal_price(double total_appraisal_price) {
            this.total_appraisal_price = total_appraisal_price;
        }

        public double getTotal_freight_price() {
            return total_freight_price;
        }

        /**
         * Takes an int, widened to the double field, so only whole amounts can be set through this
         * method. The getter still returns a double.
         */
        public void setTotal_freight_price(int total_freight_price) {
            this.total_freight_price = total_freight_price;
        }

        public String getOrder_notify_id() {
            return order_notify_id;
        }

        public void setOrder_notify_id(String order_notify_id) {
            this.order_notify_id = order_notify_id;
        }

        public int getOrder_pay_type() {
            return order_pay_type;
        }

        public void setOrder_pay_type(int order_pay_type) {
            this.order_pay_type = order_pay_type;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        /**
         * Plain stored text; no label mapping is applied to it.
         */
        public String getGoods_class() {
            return goods_class;
        }

        public void setGoods_class(String goods_class) {
            this.goods_class = goods_class;
        }

        private String goods_class;
    }
}
