/*
 * Tells subscribers a delivery address changed, carrying the address when one is given; the
 * no-argument form leaves it null.
 */
package com.jalratra.xc.event;

import com.jalratra.xc.module.main.model.AddressListBean;

/**
 * 收货地址变化；changeBean为选中或修改的地址，null表示列表需要刷新
 */
public class AddressChangeEvent extends BaseEvent {

    private AddressListBean changeBean;

    public AddressChangeEvent() {
    }

    public AddressChangeEvent(AddressListBean changeBean) {
        this.changeBean = changeBean;
    }

    public AddressListBean getChangeBean() {
        return changeBean;
    }
}
