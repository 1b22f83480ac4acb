/*
 * Receives results of a verification and of an update, each reported through its own success and
 * failure callback with a pos.
 */
package com.jalratra.xc.module.mine.view;

import com.jalratra.xc.core.base.BaseView;

public interface PaymentSettingView extends BaseView {
    void verifySuccess(int pos, String data);

    void verifyFailed(int pos, String msg);

    void updateSuccess(int pos, String data);

    void updateFailed(int pos, String msg);
}
