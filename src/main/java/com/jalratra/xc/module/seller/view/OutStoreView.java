/*
 * Callbacks for the ship-out-of-warehouse form, covering four separate requests: submitting the
 * out-of-warehouse application, quoting freight, loading packaging box choices and loading
 * addresses. Each success method receives the parsed bean or list, and each failure method
 * receives a code and message.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.order.model.GiftBoxBean;
import com.jalratra.xc.module.order.model.SFPreOrderResultBean;
import com.jalratra.xc.module.seller.model.OutStoreBean;

import java.util.List;

/**
 * 配送仓库申请视图层
 */
public interface OutStoreView extends BaseView {

    //申请出库
    void applySuccess(int code, OutStoreBean bean);

    void applyFailed(int code, String msg);

    //计算运费
    void getFareSuccess(int code, SFPreOrderResultBean bean);

    void getFareFailed(int code,String msg);

    //获取包装盒子列表
    void getGiftBoxListSuccess(int code, List<GiftBoxBean> list);

    void getGiftBoxListFailed(int code,String msg);

    //获取地址列表
    void getListSuccess(int code, List<AddressListBean> list);

    void getListFailed(int code,String msg);
}
