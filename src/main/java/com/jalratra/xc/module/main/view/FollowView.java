/*
 * Follow-action callbacks; both success and failure carry a code and a message string.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.core.base.BaseView;

public interface FollowView extends BaseView {
    void followSuccess(int code, String message);

    void followFailed(int code, String message);
}
