/*
 * Supplies view type 2, a static divider row inflated from its layout. convert binds nothing
 * because the row has no data-driven views.
 */
package com.jalratra.xc.module.main.adapter.comment;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;

public class FooterDividerProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_item_dialog_comment_divider;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {

    }
}
