/*
 * Loads the data a stock-out screen needs and submits the stock-out application, reporting each
 * outcome to the attached OutStoreView. Four methods each start one OrderRequest call: the address
 * list, the gift box list for a pack, the fare quote for an SF pre-order, and the out-store
 * application itself. Each request is handed to addToRxLife, shows a loading dialog in onStart and
 * dismisses it in onFinish, and calls the view only while isAttach() is true. A successful
 * application also writes the chosen pack id into the logged-in user's LoginBean held by
 * UserUtils.
 */
package com.jalratra.xc.module.seller.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.order.model.GiftBoxBean;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.order.model.SFPreOrderBean;
import com.jalratra.xc.module.order.model.SFPreOrderResultBean;
import com.jalratra.xc.module.seller.model.OutStoreBean;
import com.jalratra.xc.module.seller.model.StoreInOutApplyBean;
import com.jalratra.xc.module.seller.view.OutStoreView;
import com.jalratra.xc.utils.UserUtils;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class OutStorePresenter extends BasePresenter<OutStoreView> {

    /**
     * Takes no arguments; the view gets the address list through getListSuccess, or the code and
     * message through getListFailed.
     */
    public void getAddressList() {
        addToRxLife(OrderRequest.getAddressList(new RequestListener<List<AddressListBean>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int result, List<AddressListBean> data) {
                // Checking isAttach() first means a response that arrives after the view has
                // detached is dropped instead of calling into a missing view.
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
                // Closes the dialog opened in onStart, so each request in this presenter opens and
                // closes its own dialog.
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }
        }));
    }

    /**
     * Both packId and pageSize are passed to OrderRequest.getGiftBoxList unchanged; results go to
     * getGiftBoxListSuccess or getGiftBoxListFailed.
     */
    public void getGiftBoxList(int packId,int pageSize) {
        addToRxLife(OrderRequest.getGiftBoxList(packId, pageSize,new RequestListener<List<GiftBoxBean>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int result, List<GiftBoxBean> data) {
                if (isAttach()) {
                    getBaseView().getGiftBoxListSuccess(result, data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getGiftBoxListFailed(code, error);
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
     * Sends the caller's SFPreOrderBean as it is; the SFPreOrderResultBean that comes back goes to
     * getFareSuccess.
     */
    public void getFare(SFPreOrderBean preOrderBean) {
        addToRxLife(OrderRequest.getFare(preOrderBean, new RequestListener<SFPreOrderResultBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int result, SFPreOrderResultBean data) {
                if (isAttach()) {
                    getBaseView().getFareSuccess(result,data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getFareFailed(code, error);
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
     * On success the stored user record is changed before applySuccess is called, so by the time
     * the view is told, UserUtils already holds the new last-used pack id.
     */
    public void outStoreApply(StoreInOutApplyBean applyBean) {
        addToRxLife(OrderRequest.storeOutApply(applyBean, new RequestListener<OutStoreBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, OutStoreBean message) {
                if (isAttach()) {
                    //更新用户数据表里的使用的套餐
                    if (UserUtils.getInstance().isLogin()){
                        // This runs only when the user is logged in and the view is still
                        // attached; otherwise the stored pack id stays as it was. The pack id is
                        // taken from the captured applyBean, not from the OutStoreBean response.
                        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
                        loginBean.setLastUsePackId(applyBean.getPackId());
                        UserUtils.getInstance().update(loginBean);
                    }
                    getBaseView().applySuccess(code, message);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().applyFailed(code, msg);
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
