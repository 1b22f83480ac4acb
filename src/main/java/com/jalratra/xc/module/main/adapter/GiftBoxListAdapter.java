/*
 * Lists gift boxes, each with cover, title, description and price per piece. Selection lives in
 * each bean's selected flag, which drives both the row's selected state and the check mark. The
 * caller flips the flags and rebinds; cover taps are kept apart from row taps.
 */
package com.jalratra.xc.module.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.order.model.GiftBoxBean;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ImageLoader;

/**
 * 礼盒选择列表。封面（coverIv）是子项点击，用于预览大图；整行点击选中礼盒。
 */
public class GiftBoxListAdapter extends BaseQuickAdapter<GiftBoxBean, BaseViewHolder> {

    public GiftBoxListAdapter() {
        super(R.layout.rv_item_gift_box);
        // Registering coverIv as a child click view sends taps on the cover to the child-click
        // listener, not the row's item-click listener.
        addChildClickViewIds(R.id.coverIv);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBoxBean item) {
        ImageView coverIv = helper.getView(R.id.coverIv);
        ImageLoader.image(coverIv, item.getCover(), R.mipmap.ic_rect_placeholder, R.mipmap.ic_rect_placeholder);
        helper.setText(R.id.titleTv, item.getTitle())
                .setText(R.id.descTv, item.getDesc())
                .setText(R.id.priceTv, String.format("¥%s/个", BigDecimalUtil.format(item.getPrice())));
        // The selected state is set on every bind because recycled holders keep the state of the
        // row they last showed. A state-list background on the row can then reflect the choice.
        helper.itemView.setSelected(item.isSelected());
        helper.setGone(R.id.checkIv, !item.isSelected());
    }
}
