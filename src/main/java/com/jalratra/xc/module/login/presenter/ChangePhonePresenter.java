/*
 * Drives the change-phone screen with two requests: sending a verification code and submitting the
 * new phone with that code. Both register their Disposable with addToRxLife, keep a loading dialog
 * up from onStart to onFinish, and report to ChangePhoneView only while it is attached.
 */
package com.jalratra.xc.module.login.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.login.model.LoginRequest;
import com.jalratra.xc.module.login.view.ChangePhoneView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneView> {

    /**
     * Sends the same code request as the binding flow; success goes to sendSuccess and failure to
     * failed.
     */
    public void sendCode(String phone) {
        addToRxLife(LoginRequest.sendCode(phone, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().sendSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().failed(code, message);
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

    public void changePhone(String phone, String verifyCode) {
        // LoginRequest adds the user id from the stored login. Success reports updateSuccess with
        // the server's data string, and no local user data is changed here.
        addToRxLife(LoginRequest.changePhone(phone, verifyCode, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().updateSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().failed(code, message);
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
