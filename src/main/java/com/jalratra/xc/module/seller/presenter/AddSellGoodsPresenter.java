/*
 * Sends three seller-goods requests through OrderRequest (put on shelf, delete and update) and
 * forwards each outcome to the AddSellGoodsView. Every request is registered with addToRxLife,
 * shows the loading dialog in onStart and hides it in onFinish. Each one calls the view only when
 * isAttach returns true, so a late response after the view is gone is dropped. Update reports
 * through the same callbacks as add, so the view handles both outcomes in one pair of methods.
 */
package com.jalratra.xc.module.seller.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.seller.model.AddSellGoodsBean;
import com.jalratra.xc.module.seller.view.AddSellGoodsView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AddSellGoodsPresenter extends BasePresenter<AddSellGoodsView> {

    /**
     * Sends the whole bean to onShelfGoods. The view learns the result only through addSuccess or
     * addFailed, each with the returned code and message.
     */
    public void addGoods(AddSellGoodsBean goodsBean) {
        addToRxLife(OrderRequest.onShelfGoods(goodsBean, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String message) {
                if (isAttach()) {
                    getBaseView().addSuccess(code, message);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().addFailed(code, message);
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
     * Deletes by goods id and reports through its own deleteSuccess and deleteFailed pair,
     * separate from the add callbacks.
     */
    public void deleteSellGoods(String goodsId) {
        addToRxLife(OrderRequest.deleteGoods(goodsId, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String message) {
                if (isAttach()) {
                    getBaseView().deleteSuccess(code, message);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().deleteFailed(code, message);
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
     * Price, stock and quota arrive as strings and are passed on unparsed. The result goes to
     * addSuccess or addFailed, the same callbacks addGoods uses, so the view cannot tell from the
     * callback alone which request finished.
     */
    public void updateGoods(String skuId, String sell_price, String sell_stock, String sell_quota) {
        addToRxLife(OrderRequest.updateGoods(skuId, sell_price, sell_stock, sell_quota, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String message) {
                if (isAttach()) {
                    getBaseView().addSuccess(code, message);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().addFailed(code, message);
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
