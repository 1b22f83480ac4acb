/*
 * Fetches one stored order's detail, posts an integer result confirmation for an order, and
 * fetches tracking info, each keyed by order id. The three requests are independent of each other.
 * Each is registered with addToRxLife and forwards success or failure to its own pair of view
 * callbacks, but only while isAttach is true. None of them shows a loading dialog, and their
 * start, finish and error hooks are empty.
 */
package com.jalratra.xc.module.seller.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.order.model.TrackingInfoBean;
import com.jalratra.xc.module.seller.model.StoreOrderInfoBean;
import com.jalratra.xc.module.seller.view.InStoreDetailView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class InStoreDetailPresenter extends BasePresenter<InStoreDetailView> {
    /**
     * The detail bean is passed to getDetailSuccess exactly as received, with no checks here.
     */
    public void getStoreOrderInfo(String orderId) {
        addToRxLife(OrderRequest.getStoreOrderInfo(orderId, new RequestListener<StoreOrderInfoBean>() {
            @Override
            public void onSuccess(int code, StoreOrderInfoBean orderInfoBean) {
                if (isAttach()) {
                    getBaseView().getDetailSuccess(code, orderInfoBean);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().getDetailFailed(code, message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        }));
    }

    /**
     * result is forwarded unchanged with no range check here, so the caller must pass a value the
     * request accepts. The outcome goes to confirmResultSuccess or confirmResultFailed.
     */
    public void identifyResultConfirm(String orderId, int result) {
        addToRxLife(OrderRequest.identifyResultConfirm(orderId, result, new RequestListener<String>() {
            @Override
            public void onSuccess(int code, String message) {
                if (isAttach()) {
                    getBaseView().confirmResultSuccess(code, message);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().confirmResultFailed(code, message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        }));
    }

    /**
     * Does not depend on getStoreOrderInfo. Both can be fired in any order, and each reports only
     * to its own callbacks.
     */
    public void getTrackingInfo(String orderId) {
        addToRxLife(OrderRequest.getTrackingInfo(orderId, new RequestListener<TrackingInfoBean>() {
            @Override
            public void onSuccess(int code, TrackingInfoBean infoBean) {
                if (isAttach()) {
                    getBaseView().getTrackInfoSuccess(code, infoBean);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().getTrackInfoFailed(code, message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        }));
    }
}
