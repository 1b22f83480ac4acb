/*
 * Drives an inbound storage application: it loads the address list and submits a filled
 * StoreInOutApplyBean through OrderRequest. Both requests are registered with addToRxLife, show
 * the loading dialog on start and hide it on finish. Each passes its result or failure to the view
 * only while isAttach is true.
 */
package com.jalratra.xc.module.seller.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.seller.model.StoreInOutApplyBean;
import com.jalratra.xc.module.seller.view.InStoreView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class InStorePresenter extends BasePresenter<InStoreView> {
    /**
     * The list is handed to the view as received. An empty list still goes to getListSuccess, so
     * the view must handle that case itself.
     */
    public void getAddressList() {
        addToRxLife(OrderRequest.getAddressList(new RequestListener<List<AddressListBean>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, List<AddressListBean> list) {
                if (isAttach()) {
                    getBaseView().getListSuccess(code, list);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().getListFailed(code, message);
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
     * The bean is sent exactly as the caller built it, with no field checks here. The outcome goes
     * to applySuccess or applyFailed, each with the returned code and message.
     */
    public void inStoreApply(StoreInOutApplyBean applyBean) {
        addToRxLife(OrderRequest.storeInApply(applyBean, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String message) {
                if (isAttach()) {
                    getBaseView().applySuccess(code, message);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().applyFailed(code, message);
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
