/*
 * Shows a gift box's size options. Each cell shows the option name and its size followed by one
 * unit string given at construction. A cell's highlight comes from the bean's selected flag, which
 * is pushed to the cell and both of its texts.
 */
package com.jalratra.xc.module.main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.order.model.GiftBoxBean;

/**
 * 装量选择（3 列网格）：名称 + 装量与单位，选中项高亮
 */
public class GiftBoxSkuListAdapter extends BaseQuickAdapter<GiftBoxBean.SizeInfoBean, BaseViewHolder> {

    /**
     * Appended to every size in this adapter, for example size 500 with unit "g" shows "500g".
     */
    private final String unit;

    public GiftBoxSkuListAdapter(String unit) {
        super(R.layout.rv_item_gift_box_sku);
        this.unit = unit;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBoxBean.SizeInfoBean item) {
        helper.setText(R.id.nameTv, item.getName())
                .setText(R.id.sizeTv, String.format("%s%s", item.getSize(), unit));
        TextView nameTv = helper.getView(R.id.nameTv);
        TextView sizeTv = helper.getView(R.id.sizeTv);
        // Selected is set on the row and on both TextViews so that state-list colours on each of
        // them follow the choice. It is set on every bind, since reused holders would otherwise
        // keep a stale highlight.
        helper.itemView.setSelected(item.isSelected());
        nameTv.setSelected(item.isSelected());
        sizeTv.setSelected(item.isSelected());
    }
}
