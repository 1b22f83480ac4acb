/*
 * Login view callbacks: success carries a LoginBean, failure a String, both with an int type.
 */
package com.jalratra.xc.module.login.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.login.model.LoginBean;

/**
 * @program: 登录页面view层
 */
public interface LoginView extends BaseView{
    void loginSuccess(int type, LoginBean result);
    void loginFailed(int type, String result);
}
