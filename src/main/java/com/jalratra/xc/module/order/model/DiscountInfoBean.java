package com.jalratra.xc.module.order.model;

import java.io.Serializable;

/**
 * What a discount code grants (coupon/marketingCodeInfo).
 */
public class DiscountInfoBean implements Serializable {

    /** 0 = no appraisal fee, 1 = no freight. */
    private int m_type;

    public int getM_type() {
        return m_type;
    }
}
