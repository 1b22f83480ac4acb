/*
 * Lists the user's shipping addresses with edit and delete, plus single-choice selection when
 * opened with showCheck. AddressPresenter.getAddressList feeds getListSuccess, which marks the
 * checked entry, fills ReceiptAddressAdapter and switches the MultiStateView between content and
 * empty, or to error on failure. Choosing an entry posts an AddressChangeEvent carrying it and
 * closes. An event without a change bean, like the one the add/edit form posts, reloads the list,
 * and so does addOrUpdateSuccess.
 */
package com.jalratra.xc.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.event.AddressChangeEvent;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.order.adapter.ReceiptAddressAdapter;
import com.jalratra.xc.module.order.presenter.AddressPresenter;
import com.jalratra.xc.module.order.view.AddressView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.MultiStateUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.statusbarcompat.StatusBarCompat;

public class AddressListActivity extends BaseActivity<AddressPresenter> implements AddressView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private SmartRefreshUtils mSmartRefreshUtils;
    private ReceiptAddressAdapter mAdapter;
    private boolean showCheck;
    private String checkedId;

    /**
     * showCheck turns on selection mode; id names the entry to pre-check, and a null or empty id
     * makes the default address the checked one.
     */
    public static void start(Context context, boolean showCheck, String id) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("showCheck", showCheck);
        intent.putExtra("checkedId", id);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(AddressChangeEvent event) {
        // Selection events carry a bean and are ignored here, including the one this screen posts
        // itself; only bean-less change events trigger a reload.
        if (event != null && event.getChangeBean() == null) {
            loadData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected AddressPresenter initPresenter() {
        return new AddressPresenter();
    }

    @Override
    @OnClick(R.id.addAddressTv)
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.addAddressTv:
                AddAddressActivity.start(getContext(), null);
                break;
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        if (getIntent() != null) {
            showCheck = getIntent().getBooleanExtra("showCheck", false);
            checkedId = getIntent().getStringExtra("checkedId");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ReceiptAddressAdapter(showCheck);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            AddressListBean item = mAdapter.getItem(position);
            if (item == null) return;
            switch (view.getId()) {
                case R.id.editIv:
                    AddAddressActivity.start(getContext(), item);
                    break;
                case R.id.deleteTv:
                    // In selection mode the currently checked address cannot be deleted; outside
                    // that mode any entry goes to the presenter.
                    if (showCheck && item.isChecked()) {
                        ToastMaker.showShort("当前地址正在使用，不可删除");
                    } else {
                        presenter.deleteAddress(item.getId());
                    }
                    break;
                case R.id.content:
                    // Outside selection mode a tap on the row content does nothing.
                    if (!showCheck) return;
                    // Clearing every flag before setting one keeps exactly one entry checked; an
                    // already checked entry skips the redraw but is still posted and the screen
                    // closed.
                    if (!item.isChecked()) {
                        for (AddressListBean datum : mAdapter.getData()) {
                            datum.setChecked(false);
                        }
                        item.setChecked(true);
                        mAdapter.notifyDataSetChanged();
                    }
                    new AddressChangeEvent(item).post();
                    finish();
                    break;
            }
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh calls the presenter directly without toLoading, so the refresh header
        // stays the visible indicator.
        mSmartRefreshUtils.setRefreshListener(() -> {
            presenter.getAddressList();
        });
        // Tapping the empty or error state retries through loadData.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.getAddressList();
    }

    @Override
    public void getListSuccess(int pos, List<AddressListBean> data) {
        for (AddressListBean datum : data) {
            // Flags are only set, never cleared, on the freshly loaded beans. For example, with
            // checkedId "7" only the entry with id "7" is checked even if another is the default;
            // with no checkedId the default address is checked.
            if (TextUtils.isEmpty(checkedId) ? datum.isDefAddress() : datum.getId().equals(checkedId)) {
                datum.setChecked(true);
            }
        }
        mAdapter.setList(data);
        if (data.isEmpty()) {
            MultiStateUtils.toEmpty(msv, true);
        } else {
            MultiStateUtils.toContent(msv);
        }
        // The whole list arrives in one response, so load-more is ended immediately and the
        // refresh is then marked finished.
        mAdapter.getLoadMoreModule().loadMoreEnd();
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int pos, String msg) {
        ToastMaker.showShort(msg);
        // Both the refresh header and the state view are told about the failure, so either a pull
        // or a tap on the error state can retry.
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv, true);
    }

    @Override
    public void addOrUpdateSuccess(int pos, String msg) {
        loadData();
    }

    @Override
    public void addOrUpdateFailed(int pos, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }
}
