/*
 * Carries whether the user is now logged in, fixed at construction.
 */
package com.jalratra.xc.event;

/**
 * 登录状态变化
 */
public class LoginEvent extends BaseEvent {

    private final boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
