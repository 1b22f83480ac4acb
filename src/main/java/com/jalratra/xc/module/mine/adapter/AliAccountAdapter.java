/*
 * Binds each payment account record to a list row showing its ID card number, real name, account
 * formatted as a mobile number and a default marker, and supports load-more paging through the
 * adapter library.
 */
package com.jalratra.xc.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.order.model.AliAccountListBean;
import com.jalratra.xc.utils.AppUtils;

/**
 * 支付宝账户列表
 */
public class AliAccountAdapter extends BaseQuickAdapter<AliAccountListBean, BaseViewHolder> implements LoadMoreModule {

    public AliAccountAdapter() {
        super(R.layout.rv_item_ali_account_list);
        // Only these three views report taps to the host's child-click listener; taps elsewhere in
        // the row go to the item-click listener.
        addChildClickViewIds(R.id.editIv,R.id.deleteTv,R.id.content);
    }

    @Override
    protected void convert(BaseViewHolder helper, AliAccountListBean item) {
        // defaultFlag is hidden unless isDefault() is true.
        helper.setText(R.id.icCardNumTv,item.getId_card())
                .setText(R.id.nameTv,item.getReal_name())
                .setText(R.id.phoneTv, AppUtils.formatMobileNumber(item.getAccount()))
                .setGone(R.id.defaultFlag,!item.isDefault());


    }
}
