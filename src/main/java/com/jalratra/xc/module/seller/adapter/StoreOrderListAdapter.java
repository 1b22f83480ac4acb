/*
 * Binds each stock-in or stock-out record into a list row whose header, texts and visible buttons
 * depend on two inputs: the direction passed to the constructor and the record's order_state.
 * convert first loads the cover image. One switch branch per state then sets the header and the
 * visibility of the tracking and action views, and fills the price, shipping and time lines by
 * direction. The order number and category lines are written last for every record. Implementing
 * LoadMoreModule gives the host access to paging through getLoadMoreModule.
 */
package com.jalratra.xc.module.seller.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.seller.model.InAndOutStoreRecordBean;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.widget.Spanny;

public class StoreOrderListAdapter extends BaseQuickAdapter<InAndOutStoreRecordBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {
    //0代表入库，其他代表出库
    private int type;

    public StoreOrderListAdapter(int type) {
        super(R.layout.rv_item_in_store_order_list);
        this.type = type;
        // Registering these three ids is what lets the host receive taps on these views through
        // its item child-click listener; a new tappable view in the row needs its id added here
        // too.
        addChildClickViewIds(R.id.trackingNumberTv, R.id.inStoreTrackTv, R.id.orderTrackTv);
    }

    @Override
    protected void convert(BaseViewHolder holder, InAndOutStoreRecordBean.ListBean data) {
        ImageView goodsIv = holder.getView(R.id.goodsIv);
        ImageLoader.image(goodsIv, data.getCover(),
                R.mipmap.ic_goods_common_icon, R.mipmap.ic_goods_common_icon);
        // Only states 0, 1 and 2 have a branch; for any other value no branch runs, and only the
        // order number and category lines below are written.
        switch (data.getOrder_state()) {
            case 0:
                // Inbound rows show a status word in the header, while outbound rows show the
                // valuation, with the label and the ¥ amount from BigDecimalUtil in two colours.
                // Visibility follows direction, is_mail and waybill_id. For example, inbound with
                // is_mail 1 and an empty waybill_id keeps trackingNumberTv and actionLayout
                // visible and hides inStoreTrackTv and orderTrackTv. Inbound with is_mail 0 and an
                // empty waybill_id hides trackingNumberTv, inStoreTrackTv, orderTrackTv,
                // actionLayout and line2.
                holder.setText(R.id.orderStateTv, type == 0 ? "入库中" : new Spanny("估值：", new ForegroundColorSpan(Color.parseColor("#333333")))
                        .append("¥" + BigDecimalUtil.addComma(BigDecimalUtil.format(data.getGoods_total_price())),
                                new ForegroundColorSpan(Color.parseColor("#921722"))))
                        .setGone(R.id.waybillNumberTv, false)
                        .setGone(R.id.trackingNumberTv, data.getIs_mail() == 0 || type != 0 || !TextUtils.isEmpty(data.getWaybill_id()))
                        .setGone(R.id.inStoreTrackTv, type != 0 || TextUtils.isEmpty(data.getWaybill_id()))
                        .setGone(R.id.orderTrackTv, type == 0)
                        .setGone(R.id.actionLayout, type == 0 && data.getIs_mail() == 0 && TextUtils.isEmpty(data.getWaybill_id()))
                        .setGone(R.id.line2, type == 0 && data.getIs_mail() == 0 && TextUtils.isEmpty(data.getWaybill_id()))
                        .setGone(R.id.returnOfGoodsWaybillNumTv, true)
                        .setGone(R.id.operateTimeTv, true);
                if (type == 0) {
                    holder.setText(R.id.orderTrackTv, "订单跟踪");
                    if (data.getIs_mail() == 0) {
                        // Self-delivered inbound rows clear priceTv and reuse waybillNumberTv for
                        // the shipping method, since such rows have no waybill to show.
                        holder.setText(R.id.priceTv, "")
                                .setText(R.id.waybillNumberTv, "运送方式：自送")
                                .setText(R.id.submissionTimeTv, "提交时间：" + data.getCreate_time());
                    } else {
                        holder.setText(R.id.priceTv, "运送方式：快递")
                                .setText(R.id.submissionTimeTv, "提交时间：" + data.getCreate_time());
                        //运单号
                        if (TextUtils.isEmpty(data.getWaybill_id())) {
                            holder.setText(R.id.waybillNumberTv, new Spanny("运单编号：", new ForegroundColorSpan(Color.parseColor("#333333")))
                                    .append("请填写顺丰单号"));
                        } else {
                            holder.setText(R.id.waybillNumberTv, "运单编号：" + data.getWaybill_id());
                        }
                    }
                } else {
                    // For outbound rows orderTrackTv is visible in this state, because its gone
                    // flag is type == 0, and its label depends on pickup (is_mail 0) versus mail.
                    if (data.getIs_mail() == 0) {
                        holder.setText(R.id.orderTrackTv, "去自提");
                    } else {
                        holder.setText(R.id.orderTrackTv, "查看进度");
                    }
                    // priceTv carries the pickup quantity for outbound rows: the formatted stock
                    // followed directly by the unit with no space between them.
                    holder.setText(R.id.priceTv, String.format("提货量：%s%s", BigDecimalUtil.format(data.getStock()),
                            data.getUnit()))
                            .setText(R.id.waybillNumberTv, "运送方式：" + (data.getIs_mail() == 0 ? "自提" : "邮寄"))
                            .setText(R.id.submissionTimeTv, "提交时间：" + data.getCreate_time());
                }
                break;
            // While a return is in progress, every row shows orderTrackTv, the action area and
            // line2 and hides both tracking buttons. The return waybill line appears only when
            // waybill_id_reset is non-empty, and the operation time line only when update_time is
            // non-empty.
            case 1:
                //退货中
                holder.setText(R.id.orderStateTv, type == 0 ? "退货中" :
                        new Spanny("估值：", new ForegroundColorSpan(Color.parseColor("#333333")))
                                .append("¥" + BigDecimalUtil.addComma(BigDecimalUtil.format(data.getGoods_total_price())),
                                        new ForegroundColorSpan(Color.parseColor("#921722"))))
                        .setGone(R.id.waybillNumberTv, false)
                        .setGone(R.id.trackingNumberTv, true)
                        .setGone(R.id.inStoreTrackTv, true)
                        .setGone(R.id.orderTrackTv, false)
                        .setGone(R.id.actionLayout, false)
                        .setGone(R.id.line2, false)
                        .setGone(R.id.returnOfGoodsWaybillNumTv, TextUtils.isEmpty(data.getWaybill_id_reset()))
                        .setGone(R.id.operateTimeTv, TextUtils.isEmpty(data.getUpdate_time()));
                // Inbound return rows show both the original waybill_id and the return
                // waybill_id_reset, each with its own label.
                if (type == 0) {
                    holder.setText(R.id.priceTv, "运送方式：" + (data.getIs_mail() == 0 ? "自送" : "邮寄"))
                            .setText(R.id.waybillNumberTv, "运单编号：" + data.getWaybill_id())
                            .setText(R.id.submissionTimeTv, "提交时间：" + data.getCreate_time())
                            .setText(R.id.returnOfGoodsWaybillNumTv, "退货运单编号：" + data.getWaybill_id_reset())
                            .setText(R.id.operateTimeTv, "操作时间：" + data.getUpdate_time());
                } else {
                    holder.setText(R.id.priceTv, String.format("提货量：%s%s", BigDecimalUtil.format(data.getStock()),
                            data.getUnit()))
                            .setText(R.id.waybillNumberTv, "运送方式：" + (data.getIs_mail() == 0 ? "自提" : "邮寄"))
                            .setText(R.id.submissionTimeTv, "提交时间：" + data.getCreate_time());
                }
                break;
            // Completed rows hide every tracking, action and return view, so only the header and
            // the text lines below remain.
            case 2:
                //已完成
                holder.setText(R.id.orderStateTv, type == 0 ? "已完成" :
                        new Spanny("估值：", new ForegroundColorSpan(Color.parseColor("#333333")))
                                .append("¥" + BigDecimalUtil.addComma(BigDecimalUtil.format(data.getGoods_total_price())),
                                        new ForegroundColorSpan(Color.parseColor("#921722"))))
                        .setGone(R.id.trackingNumberTv, true)
                        .setGone(R.id.inStoreTrackTv, true)
                        .setGone(R.id.orderTrackTv, true)
                        .setGone(R.id.actionLayout, true)
                        .setGone(R.id.line2, true)
                        .setGone(R.id.returnOfGoodsWaybillNumTv, true)
                        .setGone(R.id.operateTimeTv, true);
                if (type == 0) {
                    // Inbound completed rows reuse waybillNumberTv for the return waybill and hide
                    // that line when waybill_id_reset is empty.
                    holder.setText(R.id.priceTv, "运送方式：" + (data.getIs_mail() == 0 ? "自送" : "邮寄"))
                            .setText(R.id.waybillNumberTv, "退货运单编号：" + data.getWaybill_id_reset())
                            .setGone(R.id.waybillNumberTv, TextUtils.isEmpty(data.getWaybill_id_reset()))
                            .setText(R.id.submissionTimeTv, "提交时间：" + data.getCreate_time());
                } else {
                    holder.setText(R.id.priceTv, String.format("提货量：%s%s", BigDecimalUtil.format(data.getStock()),
                            data.getUnit()))
                            .setText(R.id.waybillNumberTv, "运送方式：" + (data.getIs_mail() == 0 ? "自提" : "邮寄"))
                            .setText(R.id.submissionTimeTv, "提交时间：" + data.getCreate_time());
                }
                break;
        }
        // Runs for every state: the prefix comes from type, so order id 123 on an outbound row
        // reads 出库编号：123.
        holder.setText(R.id.orderIdTv, String.format((type == 0 ? "入库" : "出库") + "编号：%s", data.getOrder_id()))
                .setText(R.id.goodsTitleTv, "商品品类：" + data.getGrassType());
    }
}
