/*
 * Drives an OrderDetailView with three order requests: fetch details, cancel, and fetch
 * identification data. Each passes an inline RequestListener to OrderRequest and registers the
 * returned handle with addToRxLife. Each shows a loading dialog in onStart and dismisses it in
 * onFinish. Success and failure go to paired view methods only while isAttach() is true.
 */
package com.jalratra.xc.module.order.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.OrderInfoBean;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.order.view.OrderDetailView;
import com.jalratra.xc.module.seller.model.IdentifyInfoBean;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    /**
     * 订单详情
     */
    public void getOrderInfo(String orderId){
        // Unlike OrderInfoPresenter.getOrderInfo, this takes no flag and passes only code and body
        // to the view.
        addToRxLife(OrderRequest.getOrderInfo(orderId,new RequestListener<OrderInfoBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code,OrderInfoBean body) {
                if (isAttach()) {
                    getBaseView().getOrderInfoSuccess(code,body);
                }
            }

            @Override
            public void onFailed(int code,String msg) {
                if (isAttach()) {
                    getBaseView().getOrderInfoFailed(code,msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
    /**
     * 取消订单
     */
    public void cancelOrder(String orderId){
        addToRxLife(OrderRequest.cancelOrder(orderId,new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code,String body) {
                if (isAttach()) {
                    // The cancel response body is a plain string handed to the view as is.
                    getBaseView().cancelSuccess(code,body);
                }
            }

            @Override
            public void onFailed(int code,String msg) {
                if (isAttach()) {
                    getBaseView().cancelFailed(code,msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
    /**
     * 鉴定识别的货源信息
     */
    public void getIdentifyInfo(String orderId){
        // This loads IdentifyInfoBean from the seller model, a different type from
        // TrackingInfoBean.IdentifyInfo.
        addToRxLife(OrderRequest.getIdentifyInfo(orderId,new RequestListener<IdentifyInfoBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code,IdentifyInfoBean body) {
                if (isAttach()) {
                    getBaseView().getIdentifyInfoSuccess(code,body);
                }
            }

            @Override
            public void onFailed(int code,String msg) {
                if (isAttach()) {
                    getBaseView().getIdentifyInfoFailed(code,msg);
                }
            }

            // As in the other listeners, onError is empty, so no view method runs for such errors.
            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
