package com.jalratra.xc.module.seller.model;

import java.io.Serializable;

/**
 * A store-in or store-out order (seller/storeOrderInfo).
 */
public class StoreOrderInfoBean implements Serializable {

    private String order_id;
    private int order_state;
    private int is_mail;
    private String cover;
    private String create_time;
    private int category_grass;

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

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Display names derived from the category codes: grass 0 干草, 1 鲜草, 2 断草; weight 0-4 特级..四级
     * for grass 0/1 and 大/中 otherwise; level 0-3 AAAA..A for grass 0/1 and 无 otherwise.
     */
    public String getGrassType() {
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
