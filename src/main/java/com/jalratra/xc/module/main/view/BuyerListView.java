/*
 * Callbacks for a list request: success delivers a GoodListBean, and failure delivers a code and
 * message.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.main.model.GoodListBean;

public interface BuyerListView extends BaseView {
    void getListSuccess(int code, GoodListBean data);

    void getListFailed(int code, String message);
}
