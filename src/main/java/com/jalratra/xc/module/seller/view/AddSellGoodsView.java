/*
 * Callbacks a presenter uses to tell the screen whether publishing or deleting a sell item
 * succeeded or failed.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;

/**
 * 发布卖品视图层
 */
public interface AddSellGoodsView extends BaseView {

    //发布卖品
    void addSuccess(int skuId,String skuCode);

    void addFailed(int code,String msg);

    //删除卖品
    void deleteSuccess(int code,String msg);
    void deleteFailed(int code,String msg);

}
