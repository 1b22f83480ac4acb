/*
 * Drives the phone-binding screen: it sends a verification code, then binds a phone to a
 * third-party id and logs in. Each request is registered with addToRxLife, keeps a loading dialog
 * up from onStart to onFinish, and reports to BindPhoneView only while it is attached. A
 * successful bind saves the user and sets the push alias to the user's id, the same way
 * LoginPresenter does.
 */
package com.jalratra.xc.module.login.presenter;

import com.jalratra.xc.common.XCApp;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.jpush.TagAliasOperatorHelper;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.login.model.LoginRequest;
import com.jalratra.xc.module.login.view.BindPhoneView;
import com.jalratra.xc.utils.UserUtils;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    /**
     * Success goes to sendSuccess with the server's data string unchanged, and failure goes to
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

    public void bindPhoneLogin(String phone, String verifyCode, String thirdpartyId) {
        addToRxLife(LoginRequest.bindPhoneLogin(phone, verifyCode, thirdpartyId, new RequestListener<LoginBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, LoginBean data) {
                // Saves the user before the attach check, so the login is kept even if the view
                // has already gone.
                UserUtils.getInstance().login(data);
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                // Uses action code 2 with isAliasAction set, and the alias is the user id as text,
                // so id 42 gives "42".
                tagAliasBean.action = 2;
                // Increments the shared static sequence before it is read, so this request gets a
                // fresh number: 5 becomes 6, and 6 is passed to handleAction.
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.alias = String.valueOf(data.getId());
                tagAliasBean.isAliasAction = true;
                TagAliasOperatorHelper.getInstance().handleAction(XCApp.getAppContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                if (isAttach()) {
                    getBaseView().bindSuccess(code, data);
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
