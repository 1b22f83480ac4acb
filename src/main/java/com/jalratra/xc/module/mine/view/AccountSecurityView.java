/*
 * Receives the success or failure outcome of an account update, each tagged with a pos.
 */
package com.jalratra.xc.module.mine.view;

import com.jalratra.xc.core.base.BaseView;

public interface AccountSecurityView extends BaseView {
    void updateSuccess(int pos, String data);

    void updateFailed(int pos, String msg);
}
