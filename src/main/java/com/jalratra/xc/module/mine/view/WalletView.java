/*
 * Receives wallet screen data: a coupon list and wallet data, each loaded through its own success
 * and failure callback carrying a pos.
 */
package com.jalratra.xc.module.mine.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.mine.model.CouponsListBean;
import com.jalratra.xc.module.mine.model.WalletDataBean;

public interface WalletView extends BaseView {
    void getCouponsSuccess(int pos, CouponsListBean data);

    void getCouponsFailed(int pos, String msg);

    void getDataSuccess(int pos, WalletDataBean data);

    void getDataFailed(int pos, String msg);
}
