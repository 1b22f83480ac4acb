/*
 * Handles recharge orders for RechargeView with three independent network calls: submitting an
 * order, querying its result, and cancelling it. The last two are keyed by an outTradeNo string.
 * Each call shows a loading dialog, registers its subscription via addToRxLife, and forwards the
 * code plus payload or error message to a matching pair of view methods only while isAttach() is
 * true. The presenter keeps no state of its own, so the caller supplies the trade number on every
 * result or cancel call.
 */
package com.jalratra.xc.module.mine.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.mine.model.PreRechargeBean;
import com.jalratra.xc.module.mine.view.RechargeView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class RechargePresenter extends BasePresenter<RechargeView> {

    public void rechargeSubmit(final String orderParams) {
        // orderParams is sent as one prebuilt string. The reply is typed as PreRechargeBean and
        // reaches submitSuccess as is, together with the server code.
        addToRxLife(MainRequest.rechargeSubmit(orderParams, new RequestListener<PreRechargeBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, PreRechargeBean response) {
                if (isAttach()) {
                    getBaseView().submitSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().submitFailed(code, errorMsg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {

            }
        }));
    }

    public void rechargeResult(final String outTradeNo) {
        // Queries the state of one recharge order. The reply is a plain String whose meaning is
        // left to resultSuccess.
        addToRxLife(MainRequest.rechargeResult(outTradeNo, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String response) {
                if (isAttach()) {
                    getBaseView().resultSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().resultFailed(code, errorMsg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {

            }
        }));
    }

    public void cancelRecharge(final String outTradeNo) {
        // Cancels by the same kind of trade number that rechargeResult takes. The view hears back
        // through cancelSuccess or cancelFailed.
        addToRxLife(MainRequest.cancelRecharge(outTradeNo, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String response) {
                if (isAttach()) {
                    getBaseView().cancelSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().cancelFailed(code, errorMsg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {

            }
        }));
    }

}
