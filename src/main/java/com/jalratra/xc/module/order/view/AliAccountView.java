/*
 * Callbacks for an account screen: listing AliAccountListBean entries, adding or updating an
 * account, and withdrawing. Each is a success and failure pair carrying a code plus data or error
 * text.
 */
package com.jalratra.xc.module.order.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.order.model.AliAccountListBean;

import java.util.List;

public interface AliAccountView extends BaseView {
    void getListSuccess(int code, List<AliAccountListBean> aliAccountListBean);
    void getListFailed(int code, String err);
    void addOrUpdateSuccess(int code, String data);
    void addOrUpdateFailed(int code, String err);
    void withDrawSuccess(int code, String data);
    void withDrawFailed(int code, String err);
}
