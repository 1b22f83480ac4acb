/*
 * Renders a seller's items on sale as rows with a cover, a title, a price per unit and the
 * remaining stock. LoadMoreModule lets the owning list append further pages at the end.
 */
package com.jalratra.xc.module.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.seller.model.SellOrderListBean;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ImageLoader;

/**
 * 橱窗：卖家在售商品
 */
public class DisplayListAdapter extends BaseQuickAdapter<SellOrderListBean, BaseViewHolder> implements LoadMoreModule {

    public DisplayListAdapter() {
        super(R.layout.rv_item_display_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellOrderListBean item) {
        ImageView image = helper.getView(R.id.image);
        // The same placeholder is shown while the cover loads and if it fails to load.
        ImageLoader.image(image, item.getCover(), R.mipmap.ic_rect_placeholder, R.mipmap.ic_rect_placeholder);
        // The title joins the bean's grass type, weight and level names with hyphens. The price
        // goes through BigDecimalUtil.format and reads "¥<price>/<unit>". Stock is printed raw,
        // followed by the same unit, so a unit change shows in both texts.
        helper.setText(R.id.titleTv, String.format("%s-%s-%s", item.getGrassType(), item.getWeight(), item.getLevel()))
                .setText(R.id.priceTv, String.format("¥%s/%s", BigDecimalUtil.format(item.getSell_price()), item.getUnit()))
                .setText(R.id.stockTv, String.format("库存：%s%s", item.getSell_stock(), item.getUnit()));
    }
}
