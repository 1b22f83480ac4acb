/*
 * Binds one logistics tracking entry per row: its content and time, a dark title for the row at
 * layout position 1 and grey for the rest, and divider lines hidden at the two ends. When the
 * content contains 电话, its first occurrence is used to cut out an 11-character candidate; if
 * StringUtil.isPhoneNumber accepts it, the title is replaced by the text from
 * StringUtil.matcherText. Link movement and a transparent highlight are then set on the title
 * whether or not the candidate matched.
 */
package com.jalratra.xc.module.order.adapter;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.order.model.TrackingInfoBean;
import com.jalratra.xc.utils.StringUtil;

public class OrderTrackingAdapter extends BaseQuickAdapter<TrackingInfoBean.OrderTrackInfo, BaseViewHolder> implements LoadMoreModule {

    public OrderTrackingAdapter() {
        super(R.layout.rv_item_order_tracking);
        addChildClickViewIds(R.id.trackingTitleTv);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackingInfoBean.OrderTrackInfo item) {
        TextView trackingTitleTv = helper.getView(R.id.trackingTitleTv);
        helper.setText(R.id.trackingTitleTv, item.getContent()).setText(R.id.trackingTimeTv, item.getTime());
        trackingTitleTv.setTextColor(Color.parseColor(helper.getLayoutPosition() == 1 ? "#333333" : "#999999"));
        if (item.getContent().contains("电话")) {//物流信息含电话时，将号码设为可点击
            String content = item.getContent();
            int indexOf = content.indexOf("电话");
            // 号码位于“电话”后隔一个字符的11位
            if (indexOf + 2 + 1 + 11 <= content.length()) {
                String phoneNum = content.substring(indexOf + 2 + 1, indexOf + 2 + 1 + 11);
                if (StringUtil.isPhoneNumber(phoneNum)) {
                    trackingTitleTv.setText(StringUtil.matcherText(item.getContent(), phoneNum));
                }
            }
            // LinkMovementMethod is what lets clickable spans in a TextView respond to taps.
            trackingTitleTv.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight stops a tapped span from being painted in the default
            // selection colour.
            trackingTitleTv.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        }
        // Layout positions are compared with 1 and with getDefItemCount(), the number of data
        // items, so the top line is gone at position 1 and the bottom line at the position equal
        // to that count.
        helper.setGone(R.id.topLine, helper.getLayoutPosition() == 1)
                .setGone(R.id.bottomLine, helper.getLayoutPosition() == getDefItemCount());
    }
}
