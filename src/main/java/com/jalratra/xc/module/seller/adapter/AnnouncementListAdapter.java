/*
 * Binds announcement entries to rows of a single item layout, filling in title, content and
 * creation time. Implementing LoadMoreModule lets the hosting list attach BaseQuickAdapter's
 * paging footer.
 */
package com.jalratra.xc.module.seller.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.seller.model.AnnouncementListBean;

public class AnnouncementListAdapter extends BaseQuickAdapter<AnnouncementListBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public AnnouncementListAdapter() {
        super(R.layout.rv_item_announcement_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnnouncementListBean.ListBean item) {
        // Each bind overwrites all three texts, so a recycled row never keeps values from its
        // previous entry.
        holder.setText(R.id.titleTv, item.getTitle())
                .setText(R.id.contentTv, item.getContent())
                .setText(R.id.dateTv, item.getCreate_time());
    }
}
