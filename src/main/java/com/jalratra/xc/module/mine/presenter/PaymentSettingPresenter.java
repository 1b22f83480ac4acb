/*
 * Drives the payment-password screen. Each public method sends one request through MainRequest and
 * passes its outcome to the attached PaymentSettingView. Both methods follow one pattern: a
 * loading dialog is shown on start and dismissed on finish, success and failure are forwarded only
 * while isAttach() holds, and the subscription is handed to addToRxLife.
 */
package com.jalratra.xc.module.mine.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.mine.view.PaymentSettingView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PaymentSettingPresenter extends BasePresenter<PaymentSettingView> {

    /**
     * 验证原密码
     */
    public void verifyPassword(final String password) {
        // The password goes to MainRequest.verifyPwd exactly as given. The server code and
        // response string reach verifySuccess unchanged, so the view decides what they mean.
        addToRxLife(MainRequest.verifyPwd(password, new RequestListener<String>() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String response) {
                // The view is checked inside each callback rather than once up front, because the
                // response arrives asynchronously and the screen may be gone by then.
                if (isAttach()) {
                    getBaseView().verifySuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().verifyFailed(code, errorMsg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {

            }
        }));
    }

    /**
     * 更新密码
     */
    public void updatePaymentPwd(final String password) {
        // Same flow as verifyPassword but reporting through updateSuccess and updateFailed.
        // Nothing in this presenter requires a verify call first, so any such ordering is up to
        // the view.
        addToRxLife(MainRequest.updatePaymentPwd(password, new RequestListener<String>() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String response) {
                if (isAttach()) {
                    getBaseView().updateSuccess(code, response);
                }

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().updateFailed(code, errorMsg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {

            }
        }));
    }

}
