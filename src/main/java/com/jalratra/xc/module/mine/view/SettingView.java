/*
 * Receives the cache size already formatted as text, plus the logout outcome; only the logout
 * callbacks carry a pos tag.
 */
package com.jalratra.xc.module.mine.view;

import com.jalratra.xc.core.base.BaseView;

import per.goweii.rxhttp.request.base.BaseBean;

public interface SettingView extends BaseView {
    void getCacheSizeSuccess(String cacheSize);

    void logoutSuccess(int pos, BaseBean data);

    void logoutFailed(int pos, String msg);
}
