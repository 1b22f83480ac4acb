/*
 * Binds each POI search result to a row showing the place title, with the check mark shown only on
 * rows whose bean is flagged checked. The adapter holds no selection of its own, so the caller
 * changes the beans' flags and then refreshes the list.
 */
package com.jalratra.xc.module.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.main.model.CustomPoiItemBean;

/**
 * 发布：所在位置列表（POI），勾选标记当前选中的地点
 */
public class AddressListAdapter extends BaseQuickAdapter<CustomPoiItemBean, BaseViewHolder> implements LoadMoreModule {

    public AddressListAdapter() {
        super(R.layout.rv_item_poi_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomPoiItemBean item) {
        // setGone hides the check mark when the item is unchecked. Setting it on every bind clears
        // any mark a recycled row still carries.
        helper.setText(R.id.titleTv, item.getItem().getTitle())
                .setGone(R.id.checkIv, !item.isChecked());
    }
}
