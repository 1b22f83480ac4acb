/*
 * Receives notification lists: community messages arrive with a hasMore flag for paging, system
 * messages without one, and any failure as a message string.
 */
package com.jalratra.xc.module.mine.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.mine.model.CommunityNotifyMsgBean;
import com.jalratra.xc.module.mine.model.SystemMsgBean;

public interface CommunityNotifyView extends BaseView {
    void getListSuccess(int pos, CommunityNotifyMsgBean data, boolean hasMore);

    void getListSuccess(int pos, SystemMsgBean data);

    void getListFailed(int pos, String msg);
}
