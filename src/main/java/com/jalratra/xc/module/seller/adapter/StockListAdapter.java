/*
 * Lists per-SKU stock amounts in a single text view.
 */
package com.jalratra.xc.module.seller.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.seller.model.SkuStockBean;

public class StockListAdapter extends BaseQuickAdapter<SkuStockBean, BaseViewHolder> implements LoadMoreModule {

    public StockListAdapter() {
        super(R.layout.rv_item_stock_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SkuStockBean item) {
        // A stock of 0 leaves the text empty rather than showing "0"; otherwise stock and unit are
        // joined, e.g. 12 and "kg" give "12kg".
        holder.setText(R.id.stockTv, item.getStock() == 0 ? "" : String.format("%s%s", item.getStock(), item.getUnit()));
    }
}
