/*
 * Shows a seller's listed goods. The shelf state is fixed for the adapter's lifetime by the
 * constructor argument, so on-shelf and off-shelf lists need separate instances.
 */
package com.jalratra.xc.module.seller.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.seller.model.SellOrderListBean;
import com.jalratra.xc.utils.BigDecimalUtil;

public class SellListAdapter extends BaseQuickAdapter<SellOrderListBean, BaseViewHolder> implements LoadMoreModule {

    private int onShelf;

    public SellListAdapter(int onShelf) {
        super(R.layout.rv_item_sell_list);
        this.onShelf = onShelf;
        // Taps on the remove and shelf-toggle buttons go to the host's item-child click listener.
        addChildClickViewIds(R.id.removeTv, R.id.offShelfTv);
    }

    @Override
    protected void convert(BaseViewHolder holder, SellOrderListBean item) {
        // Category 2 names omit the level. An onShelf of 0 labels the toggle "上架" and shows the
        // remove button; any other value labels it "下架" and hides removal.
        holder.setText(R.id.name, item.getCategory_grass() != 2 ? String.format("%s-%s-%s", item.getGrassType(), item.getWeight(), item.getLevel()) : String.format("%s-%s", item.getGrassType(), item.getWeight()))
                .setText(R.id.stockCountTv, String.format("单价：%s/%s      成交%s单", BigDecimalUtil.format(item.getSell_price()), item.getUnit(), BigDecimalUtil.format(item.getSaleCount())))
                .setText(R.id.descTv, String.format("出售库存：%s%s", item.getSell_stock(), item.getUnit()))
                .setText(R.id.timeTv, "添加时间：" + item.getCreate_time())
                .setText(R.id.offShelfTv, onShelf==0 ? "上架" : "下架")
                .setGone(R.id.removeTv, onShelf != 0);
    }
}
