/*
 * Callbacks for an order info and payment screen. They cover loading order info, selecting a
 * payment and paying, plus outStorePayResult and outStoreCancel, each carrying a code with a
 * result string or message.
 */
package com.jalratra.xc.module.order.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.order.model.OrderInfoBean;

public interface OrderInfoView extends BaseView {
    void getOrderInfoSuccess(int code, OrderInfoBean data, boolean callImmediately);
    void getOrderInfoFailed(int code, String err);
    void selPaymentAndPaySuccess(int code, String resultJson);
    void selPaymentAndPayFailed(int code, String err);
    void outStorePayResult(int code, String resultJson);
    void outStoreCancel(int code, String msg);
}
