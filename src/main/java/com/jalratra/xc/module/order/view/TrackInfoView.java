/*
 * Callbacks for OrderTrackingPresenter: tracking info for an order and identify info for a code.
 * Each is a success and failure pair carrying the request's code.
 */
package com.jalratra.xc.module.order.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.order.model.TrackingInfoBean;
import com.jalratra.xc.module.seller.model.IdentifyInfoBean;

public interface TrackInfoView extends BaseView {
    void getTrackInfoSuccess(int code, TrackingInfoBean data);
    void getTrackInfoFailed(int code, String err);
    void getIdentifyInfoSuccess(int code, IdentifyInfoBean data);
    void getIdentifyInfoFailed(int code, String err);
}
