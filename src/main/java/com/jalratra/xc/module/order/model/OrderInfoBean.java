/*
 * Holds one order's full record as plain fields with getters and setters: the goods and its
 * seller, the packaging, the price totals, the delivery place, and the order and payment state.
 * None of the setters check or convert their input, and no price total is worked out from the unit
 * prices or counts. Three getters, getGrassType, getWeight and getLevel, turn the integer codes
 * goods_grass, goods_weight and goods_level into Chinese display labels. Each stores its label in
 * a field of its own before returning it. The class is Serializable, so those stored labels are
 * written out along with the other fields.
 */
package com.jalratra.xc.module.order.model;

import java.io.Serializable;

public class OrderInfoBean implements Serializable {

    /**
     * A primitive int, so it reads 0 until setId is called.
     */
    private int id;
    private String goods_id;
    private String goods_user_id;
    private String goods_user_photo;
    private String goods_user_name;
    /**
     * Code read by all three label getters. The values 0 and 1 pick the grade table in getWeight
     * and the letter table in getLevel. Any other value picks the size table and a fixed level
     * label.
     */
    private int goods_grass;
    /**
     * Index into the grade labels, 0 to 4, when goods_grass is 0 or 1, and into the size labels, 0
     * to 1, otherwise. A value outside these ranges leaves getWeight returning its earlier result.
     */
    private int goods_weight;
    /**
     * Read by getLevel only when goods_grass is 0 or 1. There the values 0 to 3 map to labels of
     * four letters down to one.
     */
    private int goods_level;
    private double goods_price;
    private double goods_quota;
    /**
     * A double, so a fractional quantity such as 2.5 can be stored as it is.
     */
    private double goods_number;
    private String goods_unit;
    private int pack_type;
    private String pack_photo;
    private String pack_title;
    private String pack_desc;
    private String pack_size_desc;
    private double pack_number;
    private double pack_price;
    /**
     * The total_* fields are separate stored values. Nothing in this class sums them or checks
     * them against the unit prices, so total_price matches its parts only if the code that sets
     * them makes it so.
     */
    private double total_goods_price;
    private double total_pack_price;
    private double total_appraisal_price;
    private double total_freight_price;
    private double total_price;
    private String place_consignee;
    private String place_phone;
    private String place_address;
    private String place_province;
    private String place_city;
    private String place_area;
    private String order_id;
    private String order_notify_id;
    /**
     * Kept as a raw int code; this class never interprets it.
     */
    private int order_state;
    private int order_pay_type;
    /**
     * Kept as text; this class never parses it.
     */
    private String order_create_time;
    private String order_string;
    /**
     * Label fields written only by the three label getters. They have no setters, so they start
     * null and are overwritten each time a known code is read.
     */
    private String grassType;
    private String weight;
    private String level;
    private String discount_code;

    /**
     * A long with no unit attached in this class; it is stored and returned unchanged.
     */
    private long countdown;
    private String order_pay_time;

    public String getOrder_pay_time() {
        return order_pay_time;
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Declared after its accessors; field order makes no difference to how the accessors behave.
     */
    private String user_id;


    public String getOrder_string() {
        return order_string;
    }

    public void setOrder_string(String order_string) {
        this.order_string = order_string;
    }

    public String getDiscount_code() {
        return discount_code;
    }

    public void setDiscount_code(String discount_code) {
        this.discount_code = discount_code;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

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

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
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

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public int getPack_type() {
        return pack_type;
    }

    public void setPack_type(int pack_type) {
        this.pack_type = pack_type;
    }

    public String getPack_title() {
        return pack_title;
    }

    public void setPack_title(String pack_title) {
        this.pack_title = pack_title;
    }

    public String getPack_photo() {
        return pack_photo;
    }

    public void setPack_photo(String pack_photo) {
        this.pack_photo = pack_photo;
    }

    public String getPack_desc() {
        return pack_desc;
    }

    public void setPack_desc(String pack_desc) {
        this.pack_desc = pack_desc;
    }

    public String getPack_size_desc() {
        return pack_size_desc;
    }

    public void setPack_size_desc(String pack_size_desc) {
        this.pack_size_desc = pack_size_desc;
    }

    public double getPack_number() {
        return pack_number;
    }

    public void setPack_number(double pack_number) {
        this.pack_number = pack_number;
    }

    public double getPack_price() {
        return pack_price;
    }

    public void setPack_price(double pack_price) {
        this.pack_price = pack_price;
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

    public void setTotal_freight_price(double total_freight_price) {
        this.total_freight_price = total_freight_price;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getPlace_consignee() {
        return place_consignee;
    }

    public void setPlace_consignee(String place_consignee) {
        this.place_consignee = place_consignee;
    }

    public String getPlace_phone() {
        return place_phone;
    }

    public void setPlace_phone(String place_phone) {
        this.place_phone = place_phone;
    }

    public String getPlace_address() {
        return place_address;
    }

    public void setPlace_address(String place_address) {
        this.place_address = place_address;
    }

    public String getPlace_province() {
        return place_province;
    }

    public void setPlace_province(String place_province) {
        this.place_province = place_province;
    }

    public String getPlace_city() {
        return place_city;
    }

    public void setPlace_city(String place_city) {
        this.place_city = place_city;
    }

    public String getPlace_area() {
        return place_area;
    }

    public void setPlace_area(String place_area) {
        this.place_area = place_area;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_notify_id() {
        return order_notify_id;
    }

    public void setOrder_notify_id(String order_notify_id) {
        this.order_notify_id = order_notify_id;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public int getOrder_pay_type() {
        return order_pay_type;
    }

    public void setOrder_pay_type(int order_pay_type) {
        this.order_pay_type = order_pay_type;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public void setOrder_create_time(String order_create_time) {
        this.order_create_time = order_create_time;
    }

    // Display name of the grass type; unknown codes keep the previous value.
    public String getGrassType() {
        // Example: goods_grass 1 skips the first branch, matches the second, and stores and
        // returns "鲜草".
        if (goods_grass == 0) {
            grassType = "干草";
        } else if (goods_grass == 1) {
            grassType = "鲜草";
        } else if (goods_grass == 2) {
            grassType = "断草";
        }
        // With goods_grass 3, no branch runs and grassType is returned as it stands. That is the
        // label from an earlier call, or null if no earlier call matched a code.
        return grassType;
    }

    // Grass types 0 and 1 use grades, the others use sizes.
    public String getWeight() {
        // Example: goods_grass 0 with goods_weight 4 reaches the last grade branch and returns
        // "四级".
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
            // Reached for every grass code other than 0 and 1. For example, goods_grass 2 with
            // goods_weight 1 returns "中". A goods_weight of 2 to 4 here matches no branch, so the
            // earlier label is kept.
            if (goods_weight == 0) {
                weight = "大";
            } else if (goods_weight == 1) {
                weight = "中";
            }
        }
        // Returns the field itself, which may still be null if no branch has matched on any call
        // so far.
        return weight;
    }

    /**
     * Maps goods_level to a letter label for grass codes 0 and 1, and gives every other grass code
     * the fixed label "无" whatever goods_level is. Example: goods_grass 0 with goods_level 2
     * returns "AA", while goods_level 4 returns whatever level held before.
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
            // Unlike the grade branch, this one always assigns, so getLevel never returns a stale
            // or null value for grass codes other than 0 and 1.
            level = "无";
        }
        return level;
    }
}
