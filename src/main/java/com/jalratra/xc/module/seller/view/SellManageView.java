/*
 * Callbacks for sell-item management: a list load that delivers SellOrderListBean items, and an
 * update whose outcome carries only a code and message.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.seller.model.SellOrderListBean;

import java.util.List;

/**
 * 卖品管理视图层
 */
public interface SellManageView extends BaseView {

    void getListSuccess(int code, List<SellOrderListBean> list);

    void getListFailed(int code,String msg);

    void updateSuccess(int code, String msg);

    void updateFailed(int code, String msg);
}
