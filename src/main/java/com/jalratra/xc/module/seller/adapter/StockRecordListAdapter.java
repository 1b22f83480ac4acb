/*
 * Lists stock movement records, turning each record's order type into a signed quantity and an
 * operation label followed by the order id.
 */
package com.jalratra.xc.module.seller.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.seller.model.StockRecordListBean;

public class StockRecordListAdapter extends BaseQuickAdapter<StockRecordListBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public StockRecordListAdapter() {
        super(R.layout.rv_item_stock_record_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockRecordListBean.ListBean item) {
        // Types 0 and 3 are inbound and prefix "+"; types 1 and 2 are outbound and prefix "-".
        // E.g. stock 5 with unit "kg" shows "+5kg" for type 0.
        switch (item.getOrder_type()) {
            case 0:
            case 3:
                holder.setText(R.id.changeTv, String.format("+%s%s", item.getStock(), item.getUnit()))
                        .setText(R.id.operatingTv, (item.getOrder_type() == 0 ? "新增入库\n" : "退货入库\n") + item.getOrder_id())
                        .setText(R.id.timeTv, item.getCreate_time());
                break;
            case 1:
            case 2:
                holder.setText(R.id.changeTv, String.format("-%s%s", item.getStock(), item.getUnit()))
                        .setText(R.id.operatingTv, (item.getOrder_type() == 1 ? "新增出库\n" : "订单出库\n") + item.getOrder_id())
                        .setText(R.id.timeTv, item.getCreate_time());
                break;
            default:
                // Other types set only the time, so changeTv and operatingTv keep whatever a
                // recycled holder showed last.
                holder.setText(R.id.timeTv, item.getCreate_time());
        }
    }
}
