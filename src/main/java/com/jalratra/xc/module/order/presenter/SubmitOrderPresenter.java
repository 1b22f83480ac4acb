/*
 * Drives the order submission screen. It fetches saved addresses, gift box options for a seller
 * and address, a fare quote from an SFPreOrderBean and details for a discount number, then submits
 * the order. Each method hands a RequestListener to the matching OrderRequest call and registers
 * the result with addToRxLife. Each listener shows the loading dialog in onStart and dismisses it
 * in onFinish. Results reach the SubmitOrderView only while isAttach() holds. The presenter keeps
 * no state of its own, so values that tie the steps together, such as the address id used for gift
 * boxes, come in as arguments from the view.
 */
package com.jalratra.xc.module.order.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.order.model.DiscountInfoBean;
import com.jalratra.xc.module.order.model.GiftBoxBean;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.order.model.PreOrderInfoBean;
import com.jalratra.xc.module.order.model.SFPreOrderBean;
import com.jalratra.xc.module.order.model.SFPreOrderResultBean;
import com.jalratra.xc.module.order.model.SubmitOrderBean;
import com.jalratra.xc.module.order.view.SubmitOrderView;
import com.jalratra.xc.utils.UserUtils;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class SubmitOrderPresenter extends BasePresenter<SubmitOrderView> {
    /**
     * The address list arrives as List<AddressListBean> and is handed to getListSuccess, the
     * view's generic list callback, not to a callback named for addresses.
     */
    public void getAddressList() {
        addToRxLife(OrderRequest.getAddressList(new RequestListener<List<AddressListBean>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, List<AddressListBean> data) {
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
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * sellerId and addressId are passed through as ints without checks, so a zero or negative id
     * reaches the request as given.
     */
    public void getGiftBoxList(int sellerId, int addressId) {
        addToRxLife(OrderRequest.getGiftBoxList(sellerId, addressId, new RequestListener<List<GiftBoxBean>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, List<GiftBoxBean> data) {
                if (isAttach()) {
                    getBaseView().getGiftBoxListSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getGiftBoxListFailed(code, msg);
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
     * The SFPreOrderBean is sent exactly as the caller built it. The quote comes back as an
     * SFPreOrderResultBean through getFareSuccess.
     */
    public void getFare(SFPreOrderBean sfPreOrderBean) {
        addToRxLife(OrderRequest.getFare(sfPreOrderBean, new RequestListener<SFPreOrderResultBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, SFPreOrderResultBean data) {
                if (isAttach()) {
                    getBaseView().getFareSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getFareFailed(code, msg);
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
     * The discount number string is forwarded as is. A failed lookup arrives through
     * getDiscountInfoFailed with its code and message.
     */
    public void discountNumInfo(String discountNum) {
        addToRxLife(OrderRequest.discountNumInfo(discountNum, new RequestListener<DiscountInfoBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, DiscountInfoBean data) {
                if (isAttach()) {
                    getBaseView().getDiscountInfoSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getDiscountInfoFailed(code, msg);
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
     * On success the returned PreOrderInfoBean goes to submitSuccess; on failure the code and
     * message go to submitFailed.
     */
    public void submitOrder(SubmitOrderBean submitOrderBean) {
        addToRxLife(OrderRequest.submitOrder(submitOrderBean, new RequestListener<PreOrderInfoBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, PreOrderInfoBean data) {
                if (isAttach()) {
                    // The pack id is stored only when the view is still attached and a user is
                    // logged in. A submission with no login, or one whose view has detached,
                    // leaves the stored LoginBean unchanged.
                    if (UserUtils.getInstance().isLogin()){
                        //记录上次使用的礼盒类型
                        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
                        loginBean.setLastUsePackId(submitOrderBean.getPackId());
                        // The bean is written back through UserUtils before submitSuccess is
                        // called, so anything the view reads from UserUtils inside that callback
                        // comes after the update.
                        UserUtils.getInstance().update(loginBean);
                    }
                    getBaseView().submitSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().submitFailed(code, msg);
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
