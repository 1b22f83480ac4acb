/*
 * Carries the updated user data; the no-argument constructor leaves it null, so subscribers must
 * handle null.
 */
package com.jalratra.xc.event;

import com.jalratra.xc.module.login.model.LoginBean;

/**
 * 用户信息更新；updateBean为更新后的用户信息，可能为null
 */
public class UserInfoUpdateEvent extends BaseEvent {

    private LoginBean updateBean;

    public UserInfoUpdateEvent() {
    }

    public UserInfoUpdateEvent(LoginBean updateBean) {
        this.updateBean = updateBean;
    }

    public LoginBean getUpdateBean() {
        return updateBean;
    }
}
