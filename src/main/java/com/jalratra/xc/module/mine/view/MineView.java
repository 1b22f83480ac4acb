/*
 * Receives what a profile screen loads: order counts, wallet data and user info each arrive
 * through a success and failure pair, while the message count has a single callback taking a boxed
 * Integer.
 */
package com.jalratra.xc.module.mine.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.main.model.UserInfoBean;
import com.jalratra.xc.module.mine.model.OrderCountBean;
import com.jalratra.xc.module.mine.model.WalletDataBean;

public interface MineView extends BaseView {

    void getOrderCountSuccess(int pos, OrderCountBean data);

    void getOrderCountFailed(int pos, String msg);

    void getDataSuccess(int pos, WalletDataBean data);

    void getDataFailed(int pos, String msg);

    void getInfoSuccess(int pos, UserInfoBean data);

    void getInfoFailed(int pos, String msg);

    void getMsgCount(int pos, Integer data);
}
