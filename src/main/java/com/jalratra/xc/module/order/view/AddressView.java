/*
 * Callbacks for an address screen: loading the saved address list and adding or updating an
 * address, each reporting a code with data or error text.
 */
package com.jalratra.xc.module.order.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.main.model.AddressListBean;

import java.util.List;

public interface AddressView extends BaseView {
    void getListSuccess(int code, List<AddressListBean> resultBean);
    void getListFailed(int code, String err);
    void addOrUpdateSuccess(int code, String data);
    void addOrUpdateFailed(int code, String err);
}
