/*
 * Presenter for the account security screen. It sends a WeChat bind-state change through
 * MainRequest and forwards the outcome to AccountSecurityView.
 */
package com.jalratra.xc.module.mine.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.mine.view.AccountSecurityView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AccountSecurityPresenter extends BasePresenter<AccountSecurityView> {

    /**
     * The loading dialog is shown in onStart and hidden in onFinish. Success and failure go to
     * updateSuccess and updateFailed, but only while isAttach() is true.
     */
    public void updateWxBindState(int type, String wxCode) {
        addToRxLife(MainRequest.updateWxBindState(type, wxCode, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String bean) {
                // When isAttach() is false the result is dropped, so the view methods are not
                // called on a view that is gone.
                if (!isAttach()) {
                    return;
                }
                getBaseView().updateSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().updateFailed(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            // onError does nothing, so the view hears of a failure only through onFailed.
            @Override
            public void onError(ExceptionHandle e) {

            }
        }));
    }
}
