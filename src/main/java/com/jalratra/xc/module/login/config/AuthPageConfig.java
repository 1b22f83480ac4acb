/*
 * Contract for classes that set up, resume and release a login authorization page.
 */
package com.jalratra.xc.module.login.config;

public interface AuthPageConfig {
    /**
     * 配置授权页的ui界面
     */
    void configAuthPage();

    void onResume();

    void release();
}
