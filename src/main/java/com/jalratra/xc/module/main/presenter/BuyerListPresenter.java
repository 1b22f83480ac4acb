/*
 * Loads a paged buyer goods list through MainRequest.getBuyList and passes the outcome to the
 * attached BuyerListView. Only success and failure reach the view, because the start, error and
 * finish callbacks do nothing, so no loading UI is shown.
 */
package com.jalratra.xc.module.main.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.GoodListBean;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.view.BuyerListView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class BuyerListPresenter extends BasePresenter<BuyerListView> {

    public void getListData(int goodsType, int isHosted, int page, int pageSize, int sortType){
        // The request is given getRxLife() directly rather than being wrapped in addToRxLife, and
        // all five query parameters pass through unchanged.
        MainRequest.getBuyList(getRxLife(), goodsType, isHosted, page, pageSize, sortType, new RequestListener<GoodListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, GoodListBean data) {
                // Checks that the view is still attached, because the response can arrive after
                // the screen is gone.
                if (isAttach()) {
                    getBaseView().getListSuccess(code, data);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().getListFailed(code, message);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
