/*
 * Callbacks for applying to store goods in a warehouse: loading the address list and submitting
 * the application each report success or failure separately.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.main.model.AddressListBean;

import java.util.List;

/**
 * 到仓库申请视图层
 */
public interface InStoreView extends BaseView {

    //获取地址列表
    void getListSuccess(int code, List<AddressListBean> list);

    void getListFailed(int code,String msg);

    //申请入库
    void applySuccess(int code, String msg);

    void applyFailed(int code, String msg);
}
