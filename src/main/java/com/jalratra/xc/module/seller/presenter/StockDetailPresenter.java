/*
 * Loads one page of stock records for a single SKU through OrderRequest.getStockDetailList and
 * hands the StockRecordListBean, or the failure code and message, to StockDetailView while the
 * view is attached.
 */
package com.jalratra.xc.module.seller.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.seller.model.SkuStockBean;
import com.jalratra.xc.module.seller.model.StockRecordListBean;
import com.jalratra.xc.module.seller.view.StockDetailView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class StockDetailPresenter extends BasePresenter<StockDetailView> {

    /**
     * The whole SkuStockBean is sent as the query, so the caller picks the SKU by passing the bean
     * it already holds; page is forwarded as given.
     */
    public void getDetailList(SkuStockBean skuStockBean,int page){
        addToRxLife(OrderRequest.getStockDetailList(skuStockBean, page, new RequestListener<StockRecordListBean>() {
            // onStart and onFinish are left empty, so loading a page shows no dialog.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int result, StockRecordListBean data) {
                   if (isAttach()){
                       getBaseView().getListSuccess(result,data);
                   }
            }

            @Override
            public void onFailed(int code, String error) {
                 if (isAttach()){
                     getBaseView().getListFailed(code,error);
                 }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(ExceptionHandle handle) {

            }
        }));
    }
}
