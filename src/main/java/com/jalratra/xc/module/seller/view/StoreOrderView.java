/*
 * Callbacks for the warehouse in/out order screen: loading the record list, fetching one order's
 * info and submitting a sell quantity. The order-info success also passes the iSellProduct flag
 * alongside the bean.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.order.model.OrderInfoBean;
import com.jalratra.xc.module.seller.model.InAndOutStoreRecordBean;

/**
 * 出入库订单视图层
 */
public interface StoreOrderView extends BaseView {

    void getListSuccess(int code, InAndOutStoreRecordBean bean);

    void getListFailed(int code,String msg);

    //获取订单信息
    void getOrderInfoSuccess(int code, OrderInfoBean bean,boolean iSellProduct);
    void getOrderInfoFailed(int code,String msg);

    //填写卖品数量
    void inputNumSuccess(int code,String msg);
    void inputNumFailed(int code,String msg);
}
