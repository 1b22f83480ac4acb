/*
 * Binds the seller's orders. The order state picks a status label and which tracking and action
 * views are shown; then the order id, goods title, unit price, total quantity and a styled total
 * amount are filled in.
 */
package com.jalratra.xc.module.seller.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.order.model.OrderListBean;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.widget.Spanny;

public class SellOrderListAdapter extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public SellOrderListAdapter() {
        super(R.layout.rv_item_sell_order_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.ListBean item) {
        // Only states 1 to 4 show tracking, the actions and line2, and states 3 and 4 share one
        // label. State 0 hides them as state 5 does, and goToPostOrderTv is hidden for every
        // listed state.
        if (item.getOrder_state() == 0) {
            holder.setText(R.id.orderStateTv, "待买家付款")
                    .setGone(R.id.orderTrackingTv, true)
                    .setGone(R.id.goToPostOrderTv, true)
                    .setGone(R.id.actionLayout, true)
                    .setGone(R.id.line2, true);
        } else if (item.getOrder_state() == 1) {
            holder.setText(R.id.orderStateTv, "待鉴别")
                    .setGone(R.id.orderTrackingTv, false)
                    .setGone(R.id.goToPostOrderTv, true)
                    .setGone(R.id.actionLayout, false)
                    .setGone(R.id.line2, false);
        } else if (item.getOrder_state() == 2) {
            holder.setText(R.id.orderStateTv, "已发货")
                    .setGone(R.id.orderTrackingTv, false)
                    .setGone(R.id.goToPostOrderTv, true)
                    .setGone(R.id.actionLayout, false)
                    .setGone(R.id.line2, false);
        } else if (item.getOrder_state() == 3 || item.getOrder_state() == 4) {
            holder.setText(R.id.orderStateTv, "交易完成")
                    .setGone(R.id.orderTrackingTv, false)
                    .setGone(R.id.goToPostOrderTv, true)
                    .setGone(R.id.actionLayout, false)
                    .setGone(R.id.line2, false);
        } else if (item.getOrder_state() == 5) {
            // State 5 hides tracking, the action layout and line2. Every view for unknown
            // states keeps its visibility from the last bind.
            holder.setText(R.id.orderStateTv, "交易关闭")
                    .setGone(R.id.orderTrackingTv, true)
                    .setGone(R.id.goToPostOrderTv, true)
                    .setGone(R.id.actionLayout, true)
                    .setGone(R.id.line2, true);
        }
        // The total is built from three spans: a grey label, a red currency sign, and the amount
        // formatted with argument 2 in red, bold and sized from the text_16sp dimension, so only
        // the number stands out in size.
        Spanny spanny = new Spanny("合计：", new ForegroundColorSpan(Color.parseColor("#333333")))
                .append("¥", new ForegroundColorSpan(Color.parseColor("#921722")))
                .append(BigDecimalUtil.format(item.getTotal_price(), 2), new ForegroundColorSpan(Color.parseColor("#921722")), new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)), new StyleSpan(Typeface.BOLD));
        // Order id, title, price line and total are set on every bind, whatever the state.
        holder.setText(R.id.orderIdTv, "订单编号：" + item.getOrder_id())
                .setText(R.id.goodsTitleTv, item.getGoods_class())
                .setText(R.id.priceAndNumTv, String.format("单价：%s/%s    总量：%s%s", BigDecimalUtil.format(item.getGoods_price()), item.getGoods_unit(), BigDecimalUtil.format(BigDecimalUtil.mul(item.getPack_number(), item.getGoods_number())), item.getGoods_unit()))
                .setText(R.id.totalAmountTv, spanny);
    }
}
