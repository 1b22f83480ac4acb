/*
 * Holds one delivery address parsed from the server, plus a local checked flag used for selection
 * in the address list. Only checked has a setter, so the other fields stay as parsed.
 */
package com.jalratra.xc.module.main.model;

import java.io.Serializable;

/**
 * A delivery address (goods/address).
 */
public class AddressListBean implements Serializable {

    private String id;
    private String consignee;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    /** 0 = the default address, as sent by AddAddressActivity (isDef "0"). */
    private int is_def;
    /** Local: the address chosen in the list. */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Only is_def 0 counts as default. If the parser leaves is_def unset, it keeps Java's int
     * default 0 and the address also reads as default.
     */
    public boolean isDefAddress() {
        return is_def == 0;
    }
}
