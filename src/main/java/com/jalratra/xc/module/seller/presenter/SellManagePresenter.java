/*
 * Backs the seller's goods management list: it loads pages of the current user's sell orders,
 * changes a good's shelf status, and deletes a good, reporting each result to SellManageView. The
 * shelf and delete calls share one pair of view callbacks, updateSuccess and updateFailed, so the
 * callback alone does not say which action finished. Shelf and delete show a loading dialog while
 * they run; the list fetch shows none. Every view call is guarded by isAttach().
 */
package com.jalratra.xc.module.seller.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.seller.model.SellOrderListBean;
import com.jalratra.xc.module.seller.view.SellManageView;
import com.jalratra.xc.utils.UserUtils;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class SellManagePresenter extends BasePresenter<SellManageView> {

    public void getSellList(int page) {
        // The user id is read from UserUtils each time a page is requested, so each request uses
        // whoever is logged in at that moment.
        String userId = UserUtils.getInstance().getUserId();
        addToRxLife(OrderRequest.getSellList(userId, page, new RequestListener<List<SellOrderListBean>>() {
            // Left empty, like onFinish below, so paging through the list shows no loading dialog.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int result, List<SellOrderListBean> data) {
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

            }

            @Override
            public void onError(ExceptionHandle handle) {

            }
        }));
    }

    /**
     * shelfStatus is forwarded unchanged, so the caller chooses the target state; the String
     * response goes to updateSuccess.
     */
    public void onOrDownShelf(int shelfStatus, String goodId) {
        addToRxLife(OrderRequest.onOrDownShelf(shelfStatus, goodId, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int result, String data) {
                if (isAttach()) {
                    getBaseView().updateSuccess(result, data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().updateFailed(code, error);
                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog shown in onStart for this shelf change.
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }
        }));
    }

    /**
     * Reports through the same updateSuccess and updateFailed callbacks as onOrDownShelf, so the
     * view handles a deletion and a shelf change in the same place.
     */
    public void deleteSellGoods(String goodId) {
        addToRxLife(OrderRequest.deleteGoods(goodId, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int result, String data) {
                if (isAttach()) {
                    getBaseView().updateSuccess(result, data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().updateFailed(code, error);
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
