/*
 * Loads wallet data for WalletView: the balance and one page of coupons, each fetched through a
 * single MainRequest call registered with addToRxLife. Unlike the other presenters here, neither
 * request shows or dismisses a loading dialog, so any progress display is left to the view.
 * Results and errors go to separate success and failure methods only while isAttach() holds.
 */
package com.jalratra.xc.module.mine.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.mine.model.CouponsListBean;
import com.jalratra.xc.module.mine.model.WalletDataBean;
import com.jalratra.xc.module.mine.view.WalletView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class WalletPresenter extends BasePresenter<WalletView> {

    /**
     * 获取余额
     */
    public void getBalanceData() {
        addToRxLife(MainRequest.getBalanceData(new RequestListener<WalletDataBean>() {


            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, WalletDataBean response) {
                if (isAttach()) {
                    // The whole WalletDataBean and the server code are forwarded to the view
                    // unchanged.
                    getBaseView().getDataSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().getDataFailed(code, errorMsg);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(ExceptionHandle e) {

            }
        }));
    }

    /**
     * 获取优惠券列表
     */
    public void getCouponsList(final int page) {
        // page is passed through unchanged. The presenter keeps no page counter, so the view
        // tracks which page to request next.
        addToRxLife(MainRequest.getCouponsList(page, new RequestListener<CouponsListBean>() {


            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, CouponsListBean response) {
                if (isAttach()) {
                    getBaseView().getCouponsSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().getCouponsFailed(code, errorMsg);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(ExceptionHandle e) {

            }
        }));
    }
}
