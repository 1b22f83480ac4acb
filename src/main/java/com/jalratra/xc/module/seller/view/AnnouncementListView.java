/*
 * Callback pair for loading announcements: success delivers the whole list bean, failure a code
 * and message.
 */
package com.jalratra.xc.module.seller.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.seller.model.AnnouncementListBean;

/**
 * 公告列表视图层
 */
public interface AnnouncementListView extends BaseView {

    void getListSuccess(int code, AnnouncementListBean bean);

    void getListFailed(int code,String msg);
}
