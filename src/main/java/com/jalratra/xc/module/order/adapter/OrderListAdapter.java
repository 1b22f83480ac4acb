/*
 * Binds one order row for each list item: the cover image, a status label picked from order_state,
 * which action buttons show, the goods title, the unit price and total quantity, and a coloured
 * total amount. Order states 0, 1, 2, 3 or 4, and 5 each pick a fixed visibility set for the five
 * action buttons, their container actionLayout and the divider line2. The five buttons are
 * registered as child-click views, so a tap on one reaches the owning screen's child-click
 * listener with the row position, not the row click. LoadMoreModule supplies paging, which
 * OrderListFragment switches on and off.
 */
package com.jalratra.xc.module.order.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.order.model.OrderListBean;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.widget.Spanny;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> implements
        LoadMoreModule {
    public OrderListAdapter() {
        super(R.layout.rv_item_order_list);
        // Only these five ids are forwarded to the item-child click listener; a new action button
        // needs its id added here before any tap on it is reported.
        addChildClickViewIds(R.id.cancelOrderTv, R.id.immediatePaymentTv, R.id.goToPostOrderTv, R.id.identifyDetailsTv, R.id.orderTrackingTv);
    }

    /**
     * 订单状态 0待付款 1待鉴别 2待收货 3、4已完成 5已关闭
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean item) {
        //商品图片
        ImageView imageView = helper.getView(R.id.goodsIv);
        ImageLoader.image(imageView, item.getGoods_cover(), R.mipmap.ic_goods_common_icon, R.mipmap.ic_goods_common_icon);
        int orderState = item.getOrder_state();
        // States 0 to 4 each set all five buttons, actionLayout and line2 explicitly, because rows
        // are recycled and a view left untouched keeps the visibility from the order it showed
        // before.
        switch (orderState) {
            // Unpaid orders offer only cancel and immediate payment.
            case 0://待付款
                helper.setText(R.id.orderStateTv, "待付款")
                        .setGone(R.id.cancelOrderTv, false)
                        .setGone(R.id.identifyDetailsTv, true)
                        .setGone(R.id.orderTrackingTv, true)
                        .setGone(R.id.goToPostOrderTv, true)
                        .setGone(R.id.immediatePaymentTv, false)
                        .setGone(R.id.actionLayout, false)
                        .setGone(R.id.line2, false);
                break;
            // Pending identification and pending receipt (state 2 below) get the same layout, with
            // order tracking as the only button.
            case 1://待鉴别
                helper.setText(R.id.orderStateTv, "待鉴别")
                        .setGone(R.id.cancelOrderTv, true)
                        .setGone(R.id.identifyDetailsTv, true)
                        .setGone(R.id.orderTrackingTv, false)
                        .setGone(R.id.goToPostOrderTv, true)
                        .setGone(R.id.immediatePaymentTv, true)
                        .setGone(R.id.actionLayout, false)
                        .setGone(R.id.line2, false);
                break;
            case 2://待收货
                helper.setText(R.id.orderStateTv, "待收货")
                        .setGone(R.id.cancelOrderTv, true)
                        .setGone(R.id.identifyDetailsTv, true)
                        .setGone(R.id.orderTrackingTv, false)
                        .setGone(R.id.goToPostOrderTv, true)
                        .setGone(R.id.immediatePaymentTv, true)
                        .setGone(R.id.actionLayout, false)
                        .setGone(R.id.line2, false);
                break;
            // States 3 and 4 both show as completed and offer only reposting through
            // goToPostOrderTv.
            case 3:
            case 4://已完成
                helper.setText(R.id.orderStateTv, "已完成")
                        .setGone(R.id.cancelOrderTv, true)
                        .setGone(R.id.identifyDetailsTv, true)
                        .setGone(R.id.orderTrackingTv, true)
                        .setGone(R.id.goToPostOrderTv, false)
                        .setGone(R.id.immediatePaymentTv, true)
                        .setGone(R.id.actionLayout, false)
                        .setGone(R.id.line2, false);
                break;
            // Closed orders hide the whole action row and its divider; the single button flags
            // stay as the holder's last binding set them, which is not visible because their
            // container is gone.
            case 5://已关闭
                helper.setText(R.id.orderStateTv, "已关闭")
                        .setGone(R.id.actionLayout, true)
                        .setGone(R.id.line2, true);
                break;
        }

        // The total is three spans: the label in dark grey, then the currency sign and the amount
        // in red, with only the amount enlarged and bold; getDimension returns pixels, truncated
        // to int for AbsoluteSizeSpan, which reads its size as pixels.
        Spanny spanny = new Spanny("合计：", new ForegroundColorSpan(Color.parseColor("#333333")))
                .append("¥", new ForegroundColorSpan(Color.parseColor("#921722")))
                .append(BigDecimalUtil.format(item.getTotal_price(), 2), new ForegroundColorSpan(Color.parseColor("#921722")),
                        new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)),
                        new StyleSpan(Typeface.BOLD)
                );
        // Goods with goods_grass equal to 2 get a two-part title, grassType-weight; any other
        // value appends level, so grassType A, weight B and level C give "A-B-C". The figure after
        // 总量 is BigDecimalUtil.mul of pack_number and goods_number, followed by goods_unit, the
        // same unit shown with the price.
        helper.setText(R.id.orderIdTv, "订单编号：" + item.getOrder_id())
                .setText(R.id.goodsTitleTv, item.getGoods_grass() == 2 ?
                        String.format("%s-%s", item.getGrassType(), item.getWeight()) :
                        String.format("%s-%s-%s", item.getGrassType(), item.getWeight(), item.getLevel()))
                .setText(R.id.priceAndNumTv, String.format("单价：%s/%s    总量：%s%s", BigDecimalUtil.format(item.getGoods_price()), item.getGoods_unit(), BigDecimalUtil.format(BigDecimalUtil.mul(item.getPack_number(), item.getGoods_number())), item.getGoods_unit()))
                .setText(R.id.totalAmountTv, spanny);
    }
}
