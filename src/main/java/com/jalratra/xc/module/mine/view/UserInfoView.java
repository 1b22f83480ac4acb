/*
 * Receives the outcome of a user-info update as a string.
 */
package com.jalratra.xc.module.mine.view;

import com.jalratra.xc.core.base.BaseView;

public interface UserInfoView extends BaseView {

    void updateSuccess(int pos, String id);

    void updateFailed(int pos, String msg);
}
