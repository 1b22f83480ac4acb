/*
 * Callbacks for three separate loads, each with its own success and failure pair: goods details as
 * a GoodsDetailBean, a QuotationBean, and a HomeListBean list. All three failure methods share one
 * code-and-message signature.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.main.model.GoodsDetailBean;
import com.jalratra.xc.module.main.model.HomeListBean;
import com.jalratra.xc.module.main.model.QuotationBean;

public interface GoodsDetailView extends BaseView {
    void getGoodsInfoSuccess(int code, GoodsDetailBean data);

    void getGoodsInfoFailed(int code, String message);

    void getDataSuccess(int code, QuotationBean data);

    void getDataFailed(int code, String message);

    void getListSuccess(int code, HomeListBean data);

    void getListFailed(int code, String message);
}
