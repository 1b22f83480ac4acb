/*
 * Binds goods listings for buyers: seller avatar and name, a title built from the listing's
 * derived category names, price per unit, stock and completed order count. Taps on the seller
 * block arrive as child clicks, separate from row clicks. LoadMoreModule lets pages be appended.
 */
package com.jalratra.xc.module.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.main.model.GoodListBean;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ImageLoader;

/**
 * 买草列表。卖家头像和名称（sellerLayout）是子项点击，打开卖家主页；整行点击打开商品详情。
 */
public class GrassBuyListAdapter extends BaseQuickAdapter<GoodListBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public GrassBuyListAdapter() {
        super(R.layout.rv_item_grass_buy);
        // Taps inside sellerLayout reach the child-click listener instead of the row's item click.
        addChildClickViewIds(R.id.sellerLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean.ListBean item) {
        ImageView headImg = helper.getView(R.id.headImg);
        // userIcon is used for the avatar, while the cover loaders use image with placeholders.
        ImageLoader.userIcon(headImg, item.getUser_photo());
        // The title uses GoodListBean.ListBean's derived names, so codes grass 0, weight 0, level
        // 0 give "干草-特级-AAAA". Sale count is a double and goes through BigDecimalUtil.format, the
        // same as the price.
        helper.setText(R.id.sellerNameTv, item.getUser_name())
                .setText(R.id.titleTv, String.format("%s-%s-%s", item.getGrassType(), item.getWeight(), item.getLevel()))
                .setText(R.id.priceTv, String.format("¥%s/%s", BigDecimalUtil.format(item.getPrice()), item.getUnit()))
                .setText(R.id.stockTv, String.format("库存：%s%s", item.getStock(), item.getUnit()))
                .setText(R.id.volumeTv, String.format("成交%s单", BigDecimalUtil.format(item.getSaleCount())));
    }
}
