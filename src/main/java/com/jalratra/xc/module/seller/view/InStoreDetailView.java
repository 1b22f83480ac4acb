/*
 * Contract for a warehouse-entry detail screen. Loading the detail, loading shipment tracking and
 * confirming the record are separate requests, and each answers through its own success and
 * failure method.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.order.model.TrackingInfoBean;
import com.jalratra.xc.module.seller.model.StoreOrderInfoBean;

/**
 * 入库详情视图层
 */
public interface InStoreDetailView extends BaseView {

    //获取入库详情
    void getDetailSuccess(int code, StoreOrderInfoBean bean);
    void getDetailFailed(int code,String msg);

    //获取物流入库商品物流信息
    void getTrackInfoSuccess(int code, TrackingInfoBean bean);
    void getTrackInfoFailed(int code,String msg);

    //修改出入库记录
    void confirmResultSuccess(int code,String msg);
    void confirmResultFailed(int code,String msg);
}
