/*
 * Loads a paged order list, cancels an order and looks up identify info for an OrderView. Each
 * method hands a RequestListener to the matching OrderRequest call and passes the returned handle
 * to addToRxLife. Each listener forwards onSuccess and onFailed to the view's paired callback only
 * when isAttach() holds, so a result that arrives after the view is gone is not delivered. The
 * cancel and identify requests show the loading dialog in onStart and dismiss it in onFinish,
 * while the list request shows no dialog.
 */
package com.jalratra.xc.module.order.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.OrderListBean;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.order.view.OrderView;
import com.jalratra.xc.module.seller.model.IdentifyInfoBean;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class OrderPresenter extends BasePresenter<OrderView> {

    /**
     * type and page go to OrderRequest unchanged. The listener leaves onStart and onFinish empty,
     * so repeated page loads never raise the loading dialog that the other two methods use.
     */
    public void getOrderList(int type, int page) {
        addToRxLife(OrderRequest.getOrderList(type, page, new RequestListener<OrderListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, OrderListBean data) {
                if (isAttach()) {
                    getBaseView().getListSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getListFailed(code, msg);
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
     * The dialog shown in onStart is dismissed in onFinish. On success the view receives the code
     * with the response string; on failure it receives the code with the message.
     */
    public void cancelOrder(String orderId) {
        addToRxLife(OrderRequest.cancelOrder(orderId, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().cancelSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().cancelFailed(code, msg);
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
     * Same flow as OrderTrackingPresenter.getIdentifyInfo, but the results go to the
     * OrderDetailView callbacks that OrderView inherits.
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
