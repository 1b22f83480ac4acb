/*
 * Binds each system message's title, content and creation time to a row. No child-click views are
 * registered, so only whole-row clicks can be handled.
 */
package com.jalratra.xc.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.mine.model.SystemMsgBean;

/**
 * 系统通知列表
 */
public class SystemMsgListAdapter extends BaseQuickAdapter<SystemMsgBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public SystemMsgListAdapter() {
        // Reuses the announcement row layout, so that layout must contain titleTv, contentTv and
        // dateTv.
        super(R.layout.rv_item_announcement_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean.ListBean item) {
        helper.setText(R.id.titleTv, item.getMsg())
                .setText(R.id.contentTv, item.getContent())
                .setText(R.id.dateTv, item.getCreate_time());

    }
}
