/*
 * Reports the sell-order list load, delivering an order-module OrderListBean or a failure code and
 * message.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.order.model.OrderListBean;

/**
 * 卖品订单视图层
 */
public interface SellOrderView extends BaseView {

    void getListSuccess(int code, OrderListBean bean);

    void getListFailed(int code,String msg);
}
