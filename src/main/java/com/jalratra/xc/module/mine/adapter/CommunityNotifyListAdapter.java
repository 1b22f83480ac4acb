/*
 * Fills each community notification row with the sender's avatar, the sender's name, the message
 * text and the creation time.
 */
package com.jalratra.xc.module.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.mine.model.CommunityNotifyMsgBean;
import com.jalratra.xc.utils.ImageLoader;

/**
 * 社区通知列表
 */
public class CommunityNotifyListAdapter extends BaseQuickAdapter<CommunityNotifyMsgBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public CommunityNotifyListAdapter() {
        super(R.layout.rv_item_community_notify_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNotifyMsgBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.image);
        // The avatar is loaded through ImageLoader.userIcon into the row's image view rather than
        // through a holder setter, so the view is fetched first.
        ImageLoader.userIcon(imageView, item.getPush_user_photo());
        helper.setText(R.id.nameTv, item.getPush_user_name())
                .setText(R.id.titleTv, item.getMsg())
                .setText(R.id.dateTv, item.getCreate_time());

    }
}
