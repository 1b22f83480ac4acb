/*
 * Fetches one page of seller orders of a given type through OrderRequest.getSellOrderList and
 * passes the OrderListBean, or the failure code and message, to SellOrderView, only while the view
 * is attached.
 */
package com.jalratra.xc.module.seller.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.OrderListBean;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.seller.view.SellOrderView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class SellOrderPresenter extends BasePresenter<SellOrderView> {

    /**
     * orderType and page are passed through unchanged; no filtering or paging is done here.
     */
    public void getOrderList(int orderType,int page){
        addToRxLife(OrderRequest.getSellOrderList(orderType,page, new RequestListener<OrderListBean>() {
            // onStart and onFinish are empty, so no loading dialog is shown while a page loads.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int result, OrderListBean data) {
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
