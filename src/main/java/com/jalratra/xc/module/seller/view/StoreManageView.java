/*
 * Inventory-management callbacks for two requests, the stock overview summary and the stock-item
 * list. The list success passes plain SkuStockBean items with no paging bean around them.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.seller.model.SkuStockBean;
import com.jalratra.xc.module.seller.model.StoreOverviewBean;

import java.util.List;

/**
 * 库存管理视图层
 */
public interface StoreManageView extends BaseView {
    //获取库存概况
    void getDataSuccess(int code, StoreOverviewBean bean);

    void getDataFailed(int code, String msg);

    //库存商品分页列表
    void getStockListSuccess(int code, List<SkuStockBean> list);

    void getStockListFailed(int code, String msg);
}
