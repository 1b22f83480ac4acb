/*
 * Reports the outcome of seller certification through one success callback and one failure
 * callback.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;

/**
 * 卖家认证视图层
 */
public interface AuthSellerView extends BaseView {
    //认证
    void authSuccess(int skuId, String skuCode);

    void authFailed(int code, String msg);
}
