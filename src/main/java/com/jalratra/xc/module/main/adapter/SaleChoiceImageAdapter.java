/*
 * Shows the cover of each DynamicListBean as a centre-cropped image in an
 * rv_item_publish_placeholder cell. ic_rect_placeholder is passed in both drawable slots of the
 * image load.
 */
package com.jalratra.xc.module.main.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.utils.ImageLoader;

/**
 * LoadMoreModule adds paging support. The data starts as null and the host sets it.
 */
public class SaleChoiceImageAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> implements LoadMoreModule {
    public SaleChoiceImageAdapter() {
        super(R.layout.rv_item_publish_placeholder, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DynamicListBean item) {
        ImageView imageView = helper.getView(R.id.fiv);
        // Centre crop fills the cell and cuts off overflow rather than fitting the whole cover.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.image(imageView, item.getCover(), R.mipmap.ic_rect_placeholder, R.mipmap.ic_rect_placeholder);
    }
}
