/*
 * Runs the order payment screen's requests for an OrderInfoView: load the order, choose a payment
 * method and pay, cancel an out-of-store payment, and query its result. Each call registers an
 * OrderRequest with addToRxLife and shows a loading dialog from onStart until onFinish. View
 * callbacks fire only while isAttach() is true. onError is empty in every listener.
 */
package com.jalratra.xc.module.order.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.OrderInfoBean;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.order.view.OrderInfoView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class OrderInfoPresenter extends BasePresenter<OrderInfoView>{

    /**
     * 获取订单详情
     */
    public void getOrderInfo(String orderId, final boolean isNeedShowPaySuccess){
        // isNeedShowPaySuccess is final so the anonymous listener can capture it; it is passed
        // back untouched with the result, leaving the choice of what to show to the view.
        addToRxLife(OrderRequest.getOrderInfo(orderId, new RequestListener<OrderInfoBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, OrderInfoBean body) {
                if (isAttach()) {
                    getBaseView().getOrderInfoSuccess(code, body,isNeedShowPaySuccess);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getOrderInfoFailed(code, msg);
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
     * 选择支付方式并支付
     */
    public void selPaymentAndPay(String orderId,int payWay,String requestCode,boolean isUseBalance,String password){
        // payWay, requestCode, isUseBalance and password are forwarded to OrderRequest in this
        // order without checks; the password is not kept here.
        addToRxLife(OrderRequest.selPaymentAndPay(orderId, payWay, requestCode,isUseBalance,password,
                new RequestListener<String>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, String msg) {
                        if (isAttach()) {
                            getBaseView().selPaymentAndPaySuccess(code, msg);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isAttach()) {
                            getBaseView().selPaymentAndPayFailed(code, msg);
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
     * 出库订单取消支付
     */
    public void outStoreCancel(String orderId){
        addToRxLife(OrderRequest.outStoreCancel(orderId, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String body) {
                if (isAttach()) {
                    // Success and failure both call outStoreCancel, with the body on success and
                    // the error message on failure, so the view must use code to tell them apart.
                    getBaseView().outStoreCancel(code, body);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().outStoreCancel(code, msg);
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
     * 出库订单支付结果查询
     */
    public void outStorePayResult(String orderId){
        addToRxLife(OrderRequest.outStorePayResult(orderId, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String body) {
                if (isAttach()) {
                    // Like outStoreCancel, both outcomes reach the same view method with either
                    // body or msg, and code is the only way to tell them apart.
                    getBaseView().outStorePayResult(code, body);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().outStorePayResult(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {
                // onFinish closes the dialog that onStart opened.
                dismissLoadingDialog();
            }
        }));
    }

}
