/*
 * Adds user-profile loading callbacks to the follow callbacks of FollowView.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.module.main.model.UserInfoBean;

public interface UserInfoView extends FollowView {
    void getInfoSuccess(int code, UserInfoBean data);

    void getInfoFailed(int code, String message);
}
