/*
 * Receives follow/fans list results and follow-state change results; a successful state change
 * hands back an id string rather than a refreshed list.
 */
package com.jalratra.xc.module.mine.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.mine.model.FollowAndFansBean;

public interface FollowAndFansView extends BaseView {

    void getListSuccess(int pos, FollowAndFansBean data);

    void getListFailed(int pos, String msg);

    void updateFollowStateSuccess(int pos, String id);

    void updateFollowStateFailed(int pos, String msg);
}
