/*
 * Builds a warehouse inbound request from user input and submits it through the presenter. One
 * StoreInOutApplyBean, created in initView, is filled in place as the user edits. The weight field
 * writes the stock, the spinners set category, unit and mail flag, and the chosen return address
 * sets address id, phone tail and address text. The address comes from the default entry of the
 * presenter's list, or from a later AddressChangeEvent.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.AddressChangeEvent;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.order.activity.AddressListActivity;
import com.jalratra.xc.module.seller.model.StoreInOutApplyBean;
import com.jalratra.xc.module.seller.presenter.InStorePresenter;
import com.jalratra.xc.module.seller.view.InStoreView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.AppUtils;
import com.jalratra.xc.utils.CopyUtils;
import com.jalratra.xc.utils.IntInputFilter;
import com.jalratra.xc.utils.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * @描述: 入库申请
 */
public class InStoreActivity extends BaseActivity<InStorePresenter> implements InStoreView {

	@BindView(R.id.emptyAddressTips)
	TextView emptyAddressTips;
	@BindView(R.id.hasAddressLayout)
	View hasAddressLayout;
	@BindView(R.id.nameTv)
	TextView nameTv;
	@BindView(R.id.phoneTv)
	TextView phoneTv;
	@BindView(R.id.detailAddressTv)
	TextView detailAddressTv;
	@BindView(R.id.goodsTypeSp)
	Spinner goodsTypeSp;
	@BindView(R.id.estimatedWeightEt)
	EditText estimatedWeightEt;
	@BindView(R.id.unitTv)
	TextView unitTv;
	@BindView(R.id.shippingMethodSp)
	Spinner shippingMethodSp;
	@BindView(R.id.backAddressTv)
	TextView backAddressTv;
	@BindView(R.id.tips)
	TextView tips;
	@BindView(R.id.line)
	View line;
	@BindView(R.id.storeAddressTv)
	TextView storeAddressTv;
	@BindView(R.id.storeConsigneeTv)
	TextView storeConsigneeTv;
	@BindView(R.id.storeAddressLayout)
	View storeAddressLayout;
	@BindView(R.id.copyIv)
	View copyIv;
	private List<AddressListBean> addressList;
	private StoreInOutApplyBean applyBean;

	public static void start(Context context) {
		Intent intent = new Intent(context, InStoreActivity.class);
		context.startActivity(intent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChangeEvent(AddressChangeEvent event) {
		// Ignores events that carry no changed address. Otherwise the event's address replaces the
		// one shown and the one in the bean.
		if (event != null) {
			AddressListBean changeBean = event.getChangeBean();
			if (changeBean != null) {
				setAddressInfo(changeBean);
			}
		}
	}

	@Override
	protected InStorePresenter initPresenter() {
		return new InStorePresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_in_store;
	}

	@Override
	protected void initView() {
		StatusBarCompat.setIconMode(this, true);

		// Defaults are set before any listener runs: category 0, mail flag 0 and order type 0. The
		// unit stays unset until a category is selected.
		applyBean = new StoreInOutApplyBean();
		applyBean.setUserId(UserUtils.getInstance().getUserId());
		applyBean.setOrderType(0);
		applyBean.setCategoryGrass(0);
		applyBean.setIsMail(0);

		// The filter is installed before the watcher, so only text the filter accepts reaches the
		// bean.
		estimatedWeightEt.setFilters(new InputFilter[]{new IntInputFilter(999999)});
		estimatedWeightEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Stock holds the raw text after every change. Clearing the field leaves an empty
				// string, which the submit check rejects.
				applyBean.setStock(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		goodsTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Matches on the selected item's text, not its position. The three known labels
				// map to category 0, 1 and 2, and the second uses a different unit from the other
				// two. Any other label leaves the bean unchanged.
				switch (parent.getSelectedItem().toString()) {
					case "干草":
						applyBean.setCategoryGrass(0);
						applyBean.setUnit("克");
						unitTv.setText("克");
						break;
					case "鲜草":
						applyBean.setCategoryGrass(1);
						applyBean.setUnit("根");
						unitTv.setText("根");
						break;
					case "断草":
						applyBean.setCategoryGrass(2);
						applyBean.setUnit("克");
						unitTv.setText("克");
						break;
					default:
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		shippingMethodSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Maps the two labels to mail flag 1 and 0. Any other label changes nothing.
				switch (parent.getSelectedItem().toString()) {
					case "邮寄":
						applyBean.setIsMail(1);
						break;
					case "自送":
						applyBean.setIsMail(0);
						break;
					default:
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		storeAddressLayout.setOnLongClickListener(view -> {
			copyStoreAddress();
			// Returning false leaves the long press unconsumed.
			return false;
		});

		copyIv.setOnClickListener((v) -> copyStoreAddress());
	}

	private void copyStoreAddress() {
		CopyUtils.copyText(storeAddressTv.getText().toString() + "\n" + storeConsigneeTv.getText().toString());
		ToastMaker.showShort("复制成功");
	}

	@Override
	protected void loadData() {
		presenter.getAddressList();
	}

	@Override
	@OnClick({R.id.emptyAddressTips, R.id.hasAddressLayout, R.id.commitInStoreApplyTv})
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	protected void onClick2(View view) {
		switch (view.getId()) {
			case R.id.emptyAddressTips://添加地址
				// Opens the address list with an empty id when no address is shown yet.
				AddressListActivity.start(getContext(), true, "");
				break;
			case R.id.hasAddressLayout:
				// The tag is the address last shown by setAddressInfo. It is null until one is
				// set, in which case the tap does nothing.
				AddressListBean addressBean = (AddressListBean) hasAddressLayout.getTag();
				if (addressBean != null) {
					AddressListActivity.start(getContext(), true, addressBean.getId());
				}
				break;
			case R.id.commitInStoreApplyTv://提交入库申请
				// Stock is checked before address, so a missing stock hides the missing-address
				// message.
				if (applyBean == null) {
					return;
				}
				if (TextUtils.isEmpty(applyBean.getStock())) {
					ToastMaker.showShort("请输入预估总量");
					return;
				} else if (TextUtils.isEmpty(applyBean.getAddress())) {
					ToastMaker.showShort("请选择退货地址");
					return;
				}
				presenter.inStoreApply(applyBean);
				break;
			default:
		}
	}

	/**
	 * 地址列表获取成功
	 *
	 * @param code
	 * @param data
	 */
	@Override
	public void getListSuccess(int code, List<AddressListBean> data) {
		// An empty list leaves the empty-address tips showing. Only the first entry flagged as
		// default is shown, and if none is flagged no address is picked.
		if (!data.isEmpty()) {
			this.addressList = data;

			for (AddressListBean addressListBean : data) {
				if (addressListBean.isDefAddress()) {
					setAddressInfo(addressListBean);
					break;
				}
			}
		}
	}

	private void setAddressInfo(AddressListBean defAddressBean) {
		emptyAddressTips.setVisibility(View.GONE);
		hasAddressLayout.setVisibility(View.VISIBLE);
		detailAddressTv.setText(String.format("%s%s%s%s", defAddressBean.getProvince(),
				defAddressBean.getCity(),
				defAddressBean.getArea(),
				defAddressBean.getAddress()));
		nameTv.setText(defAddressBean.getConsignee());
		phoneTv.setText(AppUtils.formatMobileNumber(defAddressBean.getPhone()));
		hasAddressLayout.setTag(defAddressBean);

		applyBean.setAddressId(defAddressBean.getId());
		// Keeps the last four characters of the phone, e.g. 5550001234 gives 1234. A phone shorter
		// than four characters throws here.
		applyBean.setPhoneTail(defAddressBean.getPhone().substring(defAddressBean.getPhone().length() - 4));
		// Province, city, area and detail are joined with no separators, giving the same string
		// shown in detailAddressTv. This non-empty value is what lets submit pass its address
		// check.
		applyBean.setAddress(String.format("%s%s%s%s", defAddressBean.getProvince(),
				defAddressBean.getCity(),
				defAddressBean.getArea(),
				defAddressBean.getAddress()));
	}

	/**
	 * 地址列表获取失败
	 *
	 * @param code
	 * @param msg
	 */
	@Override
	public void getListFailed(int code, String msg) {

	}

	/**
	 * 申请成功
	 *
	 * @param code
	 * @param msg
	 */
	@Override
	public void applySuccess(int code, String msg) {
		ToastMaker.showShort(msg);
		// Opens the store order list before finishing, so the user lands there after a successful
		// request.
		StoreOrderListActivity.start(getContext());
		finish();
	}

	/**
	 * 申请失败
	 *
	 * @param code
	 * @param msg
	 */
	@Override
	public void applyFailed(int code, String msg) {
		// Failure keeps the form filled so the user can submit again.
		ToastMaker.showShort(msg);
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Opts in to event bus registration, which onChangeEvent needs to receive address changes.
		return true;
	}
}
