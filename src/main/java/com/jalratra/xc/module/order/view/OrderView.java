/*
 * Adds order list callbacks to OrderDetailView; OrderPresenter.getOrderList feeds them.
 */
package com.jalratra.xc.module.order.view;

import com.jalratra.xc.module.order.model.OrderListBean;

public interface OrderView extends OrderDetailView {
    void getListSuccess(int code, OrderListBean data);
    void getListFailed(int code, String err);
}
