/*
 * Serves the stock in and out record screen: it pages through records for one direction and
 * submits a waybill number for an order, reporting to StoreOrderView. Neither call shows a loading
 * dialog, since onStart and onFinish are empty in both. Each view callback runs only while
 * isAttach() is true.
 */
package com.jalratra.xc.module.seller.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.seller.model.InAndOutStoreRecordBean;
import com.jalratra.xc.module.seller.view.StoreOrderView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class StoreOrderPresenter extends BasePresenter<StoreOrderView> {
    /**
     * inStore, pageNum and pageSize are passed through unchanged, so the caller chooses which
     * direction and page to load; the InAndOutStoreRecordBean goes to getListSuccess.
     */
    public void getOrderList(int inStore, int pageNum,int pageSize) {
        addToRxLife(OrderRequest.getInAndOutStoreRecordList(inStore, pageNum,pageSize, new RequestListener<InAndOutStoreRecordBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int result, InAndOutStoreRecordBean data) {
                if (isAttach()) {
                    getBaseView().getListSuccess(result, data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getListFailed(code, error);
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

    /**
     * orderNo, cpyNo and deliveryNo are forwarded unchanged with no checks here on empty or zero
     * values; the String reply goes to inputNumSuccess.
     */
    public void inputWayBillNum(String orderNo, int cpyNo, String deliveryNo) {
        addToRxLife(OrderRequest.inputWayBillNum(orderNo, cpyNo, deliveryNo, new RequestListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int result, String data) {
                // Only an attached view is told the result, so a waybill saved after the screen
                // closes is not reported to it.
                if (isAttach()) {
                    getBaseView().inputNumSuccess(result, data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().inputNumFailed(code, error);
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
