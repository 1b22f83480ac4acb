/*
 * Fetches tracking info for an order and identify info for a code on behalf of a TrackInfoView.
 * Each goes through an OrderRequest call whose handle is passed to addToRxLife. Success and
 * failure reach the view's paired callbacks only while isAttach() holds.
 */
package com.jalratra.xc.module.order.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.order.model.TrackingInfoBean;
import com.jalratra.xc.module.order.view.TrackInfoView;
import com.jalratra.xc.module.seller.model.IdentifyInfoBean;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class OrderTrackingPresenter extends BasePresenter<TrackInfoView> {

    /**
     * onStart and onFinish are empty, so this request runs without the loading dialog that
     * getIdentifyInfo raises. The orderId is passed through unchanged.
     */
    public void getTrackingInfo(String orderId) {
        addToRxLife(OrderRequest.getTrackingInfo(orderId, new RequestListener<TrackingInfoBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, TrackingInfoBean data) {
                if (isAttach()) {
                    getBaseView().getTrackInfoSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getTrackInfoFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {

            }
        }));
    }


    /**
     * showLoadingDialog in onStart is paired with dismissLoadingDialog in onFinish. The code
     * argument goes to OrderRequest unchanged, and its result reaches getIdentifyInfoSuccess or
     * getIdentifyInfoFailed.
     */
    public void getIdentifyInfo(String identifyCode) {
        addToRxLife(OrderRequest.getIdentifyInfo(identifyCode, new RequestListener<IdentifyInfoBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, IdentifyInfoBean data) {
                if (isAttach()) {
                    getBaseView().getIdentifyInfoSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getIdentifyInfoFailed(code, msg);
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
}
