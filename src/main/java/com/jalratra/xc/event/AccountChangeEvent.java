/*
 * Tells subscribers a withdrawal account changed, carrying the account when one is given; the
 * no-argument form leaves it null.
 */
package com.jalratra.xc.event;

import com.jalratra.xc.module.order.model.AliAccountListBean;

/**
 * 提现账户变化；changeBean为选中或修改的账户，null表示列表需要刷新
 */
public class AccountChangeEvent extends BaseEvent {

    private AliAccountListBean changeBean;

    public AccountChangeEvent() {
    }

    public AccountChangeEvent(AliAccountListBean changeBean) {
        this.changeBean = changeBean;
    }

    public AliAccountListBean getChangeBean() {
        return changeBean;
    }
}
