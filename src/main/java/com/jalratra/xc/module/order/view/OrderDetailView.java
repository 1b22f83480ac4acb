/*
 * Callbacks for an order detail screen covering order info, cancelling and identify lookups.
 * OrderView extends this interface, so OrderPresenter reports cancel and identify results through
 * these methods.
 */
package com.jalratra.xc.module.order.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.order.model.OrderInfoBean;
import com.jalratra.xc.module.seller.model.IdentifyInfoBean;

public interface OrderDetailView extends BaseView {
    void getOrderInfoSuccess(int code, OrderInfoBean data);
    void getOrderInfoFailed(int code, String err);
    void cancelSuccess(int code, String msg);
    void cancelFailed(int code, String err);
    void getIdentifyInfoSuccess(int code, IdentifyInfoBean data);
    void getIdentifyInfoFailed(int code, String err);
}
