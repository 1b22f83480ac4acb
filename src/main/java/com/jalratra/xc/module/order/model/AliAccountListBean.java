/*
 * One withdrawal account with account, real name and ID card strings. isDefault turns the integer
 * flag into a boolean, so any value other than 1, such as 0 or 2, reads as not default.
 */
package com.jalratra.xc.module.order.model;

import java.io.Serializable;

/**
 * An Alipay withdrawal account (wallet/card).
 */
public class AliAccountListBean implements Serializable {

    private String id;
    private String account;
    private String real_name;
    private String id_card;
    /** 1 = the default withdrawal account. */
    private int is_default;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getId_card() {
        return id_card;
    }

    public boolean isDefault() {
        return is_default == 1;
    }
}
