/*
 * Binds purchase records to rv_item_record_list rows. Each row shows the date, buyer, goods class,
 * amount with a unit and a formatted price, with alternating row backgrounds.
 */
package com.jalratra.xc.module.main.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.main.model.RecordListBean;
import com.jalratra.xc.utils.BigDecimalUtil;

public class RecordListAdapter extends BaseQuickAdapter<RecordListBean, BaseViewHolder> implements LoadMoreModule {
    public RecordListAdapter() {
        super(R.layout.rv_item_record_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecordListBean item) {
        String goodsClass = item.getGoods_class();
        // Goods classes containing "鲜草" are counted in "根" and all others in "克". For example,
        // total_gram 20 with a matching class shows "20根".
        String goodsUnit = goodsClass.contains("鲜草") ? "根" : "克";

        helper.setText(R.id.dateTv, item.getOrder_pay_time())
                .setText(R.id.buyerNameTv, item.getUser_name())
                .setText(R.id.grassInfoTv, item.getGoods_class())
                .setText(R.id.purchaseAmountTv, String.format("%s%s", item.getTotal_gram(), goodsUnit))
                .setText(R.id.dealPriceTv, "¥" + BigDecimalUtil.format(item.getGoods_price()));

        // Even layout positions get white and odd ones get light grey, so position 0 is white.
        helper.itemView.setBackgroundColor(Color.parseColor(helper.getLayoutPosition() % 2 == 0 ? "#FFFFFF" : "#F8F8F8"));
    }
}
