/*
 * Result callbacks for the phone-binding view; each passes an int type, and binding success
 * delivers a LoginBean.
 */
package com.jalratra.xc.module.login.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.login.model.LoginBean;

/**
 * @program: 手机绑定页面view层
 */
public interface BindPhoneView extends BaseView {

    void sendSuccess(int type, String result);

    void bindSuccess(int type, LoginBean result);

    void failed(int type, String result);
}
