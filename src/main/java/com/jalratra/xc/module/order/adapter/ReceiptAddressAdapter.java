/*
 * Binds one shipping address per row: the region, the detail address, the consignee, a formatted
 * phone number and a default marker, plus a checkbox whose visibility is fixed for the adapter by
 * showCheck and whose checked state comes from each item.
 */
package com.jalratra.xc.module.order.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.utils.AppUtils;

public class ReceiptAddressAdapter extends BaseQuickAdapter<AddressListBean, BaseViewHolder> implements LoadMoreModule {
    private boolean showCheck;

    public ReceiptAddressAdapter(boolean showCheck) {
        super(R.layout.rv_item_receipt_address_list);
        this.showCheck = showCheck;
        // Taps on edit, delete and the content area go to the item-child listener, not the row
        // click listener.
        addChildClickViewIds(R.id.editIv, R.id.deleteTv, R.id.content);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean item) {
        CheckBox checkBox = helper.getView(R.id.checkBox);
        // The checked state is set on every bind, so a recycled row never keeps the previous
        // address's selection.
        checkBox.setChecked(item.isChecked());
        // The region line is province, city and area joined by single spaces.
        helper.setText(R.id.addressTv, item.getProvince() + " " + item.getCity() + " " + item.getArea())
                .setText(R.id.detailAddressTv, item.getAddress()).setText(R.id.nameTv, item.getConsignee())
                .setText(R.id.phoneTv, AppUtils.formatMobileNumber(item.getPhone()))
                .setGone(R.id.checkBox, !showCheck)
                .setGone(R.id.defaultFlag, !item.isDefAddress());
    }
}
