/*
 * Shows each recharge amount option as text. The view's selected state mirrors the item's
 * isSelected flag, so selection styling follows the data.
 */
package com.jalratra.xc.module.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.mine.model.RechargeAmountBean;

/**
 * 充值列表
 */
public class RechargeListAdapter extends BaseQuickAdapter<RechargeAmountBean, BaseViewHolder> implements LoadMoreModule {

    public RechargeListAdapter() {

        super(R.layout.rv_item_recharge_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeAmountBean item) {
        TextView tvAmount = helper.getView(R.id.amountTv);
        tvAmount.setText(item.getAmount());
        // The flag is read only when the row is bound, so after changing isSelected the caller
        // must refresh the item before the highlight changes.
        tvAmount.setSelected(item.isSelected());

    }
}
