/*
 * Loads the two parts of the store management screen, an overview summary and the per-SKU stock
 * list, each through its own OrderRequest call, and passes results to StoreManageView. Both calls
 * show a loading dialog in onStart and dismiss it in onFinish, and both call the view only while
 * isAttach() is true. The two requests are independent; neither waits for the other.
 */
package com.jalratra.xc.module.seller.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.seller.model.SkuStockBean;
import com.jalratra.xc.module.seller.model.StoreOverviewBean;
import com.jalratra.xc.module.seller.view.StoreManageView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class StoreManagePresenter extends BasePresenter<StoreManageView> {
    /**
     * Takes no arguments; the StoreOverviewBean goes to getDataSuccess and failures go to
     * getDataFailed.
     */
    public void getStoreOverviewData() {
        addToRxLife(OrderRequest.getStoreOverviewData(new RequestListener<StoreOverviewBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int result, StoreOverviewBean data) {
                // Skips the view call when it has already detached, so a slow response cannot
                // reach a closed screen.
                if (isAttach()) {
                    getBaseView().getDataSuccess(result, data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getDataFailed(code, error);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }
        }));
    }

    /**
     * Returns the whole stock list in one call with no paging; the list goes to
     * getStockListSuccess.
     */
    public void getStoreSkuStock() {
        addToRxLife(OrderRequest.getStoreSkuStock(new RequestListener<List<SkuStockBean>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int result, List<SkuStockBean> data) {
                // Guarded the same way as the overview call, so a late list response is dropped
                // once the view detaches.
                if (isAttach()) {
                    getBaseView().getStockListSuccess(result, data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getStockListFailed(code, error);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }
        }));
    }
}
