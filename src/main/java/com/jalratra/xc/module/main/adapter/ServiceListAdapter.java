/*
 * Lists news items in rv_item_service_list rows, each with a cover image, a title and a view
 * count.
 */
package com.jalratra.xc.module.main.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.main.model.NewsListBean;
import com.jalratra.xc.utils.ImageLoader;

public class ServiceListAdapter extends BaseQuickAdapter<NewsListBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public ServiceListAdapter() {
        super(R.layout.rv_item_service_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsListBean.ListBean item) {
        ImageLoader.image((ImageView) helper.getView(R.id.image), item.getCover());
        // The look count fills the "%s人浏览" template, so 12 gives "12人浏览". It is shown in the view
        // whose id is dateTv.
        helper.setText(R.id.titleTv, item.getTitle())
                .setText(R.id.dateTv, String.format("%s人浏览", item.getLook_count()));
    }
}
