/*
 * Seller-center callbacks for two separate loads, the announcement list and the sell-order counts.
 * Each answers with a success carrying its bean or a failure carrying a code and message.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.seller.model.AnnouncementListBean;
import com.jalratra.xc.module.seller.model.SellOrderCountBean;

/**
 * 卖家中心视图层
 */
public interface SellCenterView extends BaseView {

    void getListSuccess(int code, AnnouncementListBean bean);

    void getListFailed(int code,String msg);

    void getOrderCountSuccess(int code, SellOrderCountBean bean);

    void getOrderCountFailed(int code,String msg);
}
