/*
 * Sends a login request of a given type and, on success, saves the returned user and registers the
 * user's id as the push alias before notifying the LoginView. Failures go to loginFailed with the
 * server code, which CustomXmlConfig uses to send a 404 to phone binding. A loading dialog covers
 * the request from onStart to onFinish.
 */
package com.jalratra.xc.module.login.presenter;

import com.jalratra.xc.common.XCApp;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.jpush.TagAliasOperatorHelper;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.login.model.LoginRequest;
import com.jalratra.xc.module.login.view.LoginView;
import com.jalratra.xc.utils.UserUtils;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * data is the credential for the given login type, such as a WeChat unionid.
     */
    public void login(String loginType, String data) {
        addToRxLife(LoginRequest.login(loginType, data, new RequestListener<LoginBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, LoginBean data) {
                // 保存登录的用户信息
                UserUtils.getInstance().login(data);

                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action = 2;
                // Shares TagAliasOperatorHelper.sequence with BindPhonePresenter; the increment
                // comes first, so handleAction receives the new value.
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.alias = String.valueOf(data.getId());
                tagAliasBean.isAliasAction = true;
                TagAliasOperatorHelper.getInstance().handleAction(XCApp.getAppContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

                // The user is already saved above, and only the view callback depends on the view
                // still being attached.
                if (isAttach()) {
                    getBaseView().loginSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().loginFailed(code, message);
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
