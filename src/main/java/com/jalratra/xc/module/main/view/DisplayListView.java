/*
 * Callbacks for loading a list of SellOrderListBean entries, with a code-and-message failure path.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.seller.model.SellOrderListBean;

import java.util.List;

public interface DisplayListView extends BaseView {
    void getListSuccess(int code, List<SellOrderListBean> data);

    void getListFailed(int code, String message);
}
