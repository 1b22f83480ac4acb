/*
 * Receives either a loaded bill list or an error message, each call carrying the caller's pos.
 */
package com.jalratra.xc.module.mine.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.mine.model.BillListBean;

public interface BillListView extends BaseView {

    void getListSuccess(int pos, BillListBean data);

    void getListFailed(int pos, String msg);
}
