/*
 * Renders each bill entry as a row whose amount sign, amount colour and two fee lines depend on
 * the trade type string. Title, order number and update time are set for every row, whatever the
 * type.
 */
package com.jalratra.xc.module.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.mine.model.BillListBean;
import com.jalratra.xc.utils.BigDecimalUtil;

public class BillListAdapter  extends BaseQuickAdapter<BillListBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public BillListAdapter() {
        super(R.layout.rv_item_bill_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean.ListBean item) {
        // Only trade types 0 to 3 set the amount line. An empty or other value skips the switch,
        // leaving the amount blank and both fee lines hidden.
        helper.setText(R.id.billAmountTv, "")
                .setGone(R.id.feesForTechnicalServicesTv, true)
                .setGone(R.id.parcelFeeTv, true);
        // TextUtils.isEmpty is true for null as well as "", so a null trade type never reaches the
        // switch, which would throw NullPointerException on a null string.
        if (!TextUtils.isEmpty(item.getTrade_type())) {
            switch (item.getTrade_type()) {
                // Type "0" prefixes the formatted amount with "+" and uses its own colour; both
                // fee lines stay hidden.
                case "0"://收入
                    helper.setText(R.id.billAmountTv, "+" + BigDecimalUtil.format(item.getTrade_amount()))
                            .setTextColor(R.id.billAmountTv, Color.parseColor("#921722"))
                            .setGone(R.id.feesForTechnicalServicesTv, true)
                            .setGone(R.id.parcelFeeTv, true);
                    break;
                // Type "1" is the only case that shows the fee lines: one shows trade_last_amount
                // and the other trade_charge_amount, each passed through BigDecimalUtil.format,
                // under the "-" prefixed total.
                case "1"://提现
                    helper.setText(R.id.billAmountTv, "-" + BigDecimalUtil.format(item.getTrade_amount()))
                            .setTextColor(R.id.billAmountTv, Color.parseColor("#333333"))
                            .setText(R.id.feesForTechnicalServicesTv, "提现金额：" + BigDecimalUtil.format(item.getTrade_last_amount()))
                            .setText(R.id.parcelFeeTv, "手续费用：" + BigDecimalUtil.format(item.getTrade_charge_amount()))
                            .setGone(R.id.feesForTechnicalServicesTv, false)
                            .setGone(R.id.parcelFeeTv, false);
                    break;
                // Types "2" and "3" share one rendering: a "-" prefix, the same colour as type
                // "1", and no fee lines.
                case "2":
                case "3":
                    helper.setText(R.id.billAmountTv, "-" + BigDecimalUtil.format(item.getTrade_amount()))
                            .setTextColor(R.id.billAmountTv, Color.parseColor("#333333"))
                            .setGone(R.id.feesForTechnicalServicesTv, true)
                            .setGone(R.id.parcelFeeTv, true);
                    break;

            }
        }

        // Runs after the switch for every row, including rows whose trade type was empty or
        // unrecognised.
        helper.setText(R.id.billTitleTv, item.getTrade_desc())
                .setText(R.id.orderIdTv, "订单编号：" + item.getOrder_id())
                .setText(R.id.dateTv, item.getUpdate_time());

    }
}
