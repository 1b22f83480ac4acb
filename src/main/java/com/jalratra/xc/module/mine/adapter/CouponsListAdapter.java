/*
 * Binds each coupon to a row with its title, validity period, amount, usage rules and conditions.
 * Only the "use" button reports child clicks, and the host's child-click listener handles it.
 */
package com.jalratra.xc.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.mine.model.CouponsListBean;
import com.jalratra.xc.utils.BigDecimalUtil;

/**
 * 优惠卷列表
 *
 */
public class CouponsListAdapter extends BaseQuickAdapter<CouponsListBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public CouponsListAdapter() {
        super(R.layout.rv_item_coupons_list);
        addChildClickViewIds(R.id.toUseTv);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsListBean.ListBean item) {

        // The period is the start and end strings joined by "-" as they come, with no date
        // formatting. The amount is BigDecimalUtil.format of the price with a "¥" prefix.
        helper.setText(R.id.couponsTitleTv,item.getTitle())
                .setText(R.id.timeLimitTv,item.getStart_time()+"-"+item.getEnd_time())
                //优惠卷金额
                .setText(R.id.couponsAmountTv,"¥"+BigDecimalUtil.format(item.getPrice()))
                //使用规则
                .setText(R.id.useRestrictionsTv,item.getRules())
                //优惠条件
                .setText(R.id.preferentialConditionsTv,item.getDetail());


    }
}
