/*
 * Callbacks that SubmitOrderPresenter feeds, one success and failure pair per request; every
 * failure carries a code and error text.
 */
package com.jalratra.xc.module.order.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.order.model.DiscountInfoBean;
import com.jalratra.xc.module.order.model.GiftBoxBean;
import com.jalratra.xc.module.order.model.PreOrderInfoBean;
import com.jalratra.xc.module.order.model.SFPreOrderResultBean;

import java.util.List;

public interface SubmitOrderView extends BaseView {
    /**
     * Despite its generic name, this is fed by SubmitOrderPresenter.getAddressList and receives
     * the saved address list.
     */
    void getListSuccess(int code, List<AddressListBean> resultBean);
    void getListFailed(int code, String err);
    void getGiftBoxListSuccess(int code, List<GiftBoxBean> resultBean);
    void getGiftBoxListFailed(int code, String err);
    void getFareSuccess(int code, SFPreOrderResultBean resultBean);
    void getFareFailed(int code, String err);
    /**
     * Fed by discountNumInfo with the DiscountInfoBean for the given discount number.
     */
    void getDiscountInfoSuccess(int code, DiscountInfoBean discountInfoBean);
    void getDiscountInfoFailed(int code, String err);
    void submitSuccess(int code, PreOrderInfoBean data);
    void submitFailed(int code, String err);
}
