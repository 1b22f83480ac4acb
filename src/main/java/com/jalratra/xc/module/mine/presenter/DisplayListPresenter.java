/*
 * Presenter that loads a user's sell orders through OrderRequest.getSellList. It passes the list,
 * or the failure message, to DisplayListView while a loading dialog is shown.
 */
package com.jalratra.xc.module.mine.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.view.DisplayListView;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.seller.model.SellOrderListBean;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class DisplayListPresenter extends BasePresenter<DisplayListView> {

    public void getListData(String userId) {
        // The page is always 1, so each call fetches only the first page. There is no paging
        // method in this presenter.
        addToRxLife(OrderRequest.getSellList(userId, 1,
                new RequestListener<List<SellOrderListBean>>() {
                    @Override
                    public void onStart() {
                        // onStart shows the dialog and onFinish below hides it, so every call that
                        // reaches onStart is paired with a dismiss.
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, List<SellOrderListBean> bean) {
                        // The view is not touched when isAttach() is false.
                        if (!isAttach()) {
                            return;
                        }
                        getBaseView().getListSuccess(code, bean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isAttach()) {
                            return;
                        }
                        getBaseView().getListFailed(code, msg);
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }

                    // onError does nothing. Only onFailed reaches the view.
                    @Override
                    public void onError(ExceptionHandle e) {

                    }
                }));
    }
}
