/*
 * Stock detail callbacks: success hands over the whole record-list bean, and failure hands over a
 * code and message.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.seller.model.StockRecordListBean;

/**
 * 库存明细视图层
 */
public interface StockDetailView extends BaseView {
    //库存明细
    void getListSuccess(int code, StockRecordListBean bean);

    void getListFailed(int code,String msg);
}
