/*
 * Presenter for the bill list. It requests one page through MineRequest.getBillList and hands the
 * result or failure message to BillListView.
 */
package com.jalratra.xc.module.mine.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.mine.model.BillListBean;
import com.jalratra.xc.module.mine.model.MineRequest;
import com.jalratra.xc.module.mine.view.BillListView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class BillListPresenter extends BasePresenter<BillListView> {


    /**
     * pageInt goes straight to the request, which fixes the page size at 40. No loading dialog is
     * shown, so any progress display is up to the view.
     */
    public void getBillList(int pageInt) {
        addToRxLife(MineRequest.getBillList(pageInt, new RequestListener<BillListBean>() {
            @Override
            public void onSuccess(int code, BillListBean bean) {
                // The isAttach() check drops responses once the view is gone.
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
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onStart() {

            }
        }));
    }
}
