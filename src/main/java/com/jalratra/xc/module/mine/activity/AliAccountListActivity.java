/*
 * Lists the user's payment accounts and lets them pick, edit, delete or add one. loadData and
 * pull-to-refresh both request the full list from AliAccountPresenter. The result, in
 * getListSuccess or getListFailed, moves the MultiStateView between content, empty and error.
 * Picking an entry posts a change event carrying that account and closes the screen. Adding or
 * editing opens AddAliAccountActivity, whose event without an account arrives in onChangeEvent and
 * reloads the list.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.event.AccountChangeEvent;
import com.jalratra.xc.event.AccountEmptyEvent;
import com.jalratra.xc.module.mine.adapter.AliAccountAdapter;
import com.jalratra.xc.module.order.model.AliAccountListBean;
import com.jalratra.xc.module.order.presenter.AliAccountPresenter;
import com.jalratra.xc.module.order.view.AliAccountView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.MultiStateUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.statusbarcompat.StatusBarCompat;

public class AliAccountListActivity extends BaseActivity<AliAccountPresenter> implements AliAccountView {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.addAddressTv)
    TextView addAddressTv;
    private AliAccountAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AliAccountListActivity.class));
    }

    @Override
    protected AliAccountPresenter initPresenter() {
        return new AliAccountPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the address list layout; initView replaces its title and button texts with
        // account wording.
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        abc.getTitleTextView().setText("支付宝账号");
        addAddressTv.setText("新建支付宝账号");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AliAccountAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            AliAccountListBean data = mAdapter.getItem(position);
            // A null item at the clicked position ends the handler with no action.
            if (data == null) return;
            switch (v.getId()) {
                // Picking an entry posts the event with the account attached and closes the
                // screen. This screen's own onChangeEvent ignores events that carry an account.
                case R.id.content:
                    new AccountChangeEvent(data).post();
                    finish();
                    break;
                case R.id.editIv:
                    AddAliAccountActivity.start(getContext(), data);
                    break;
                case R.id.deleteTv:
                    presenter.deleteAccount(data.getId());
                    break;
            }
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // A pull refresh reloads without switching to the loading state, unlike loadData.
        mSmartRefreshUtils.setRefreshListener(() -> presenter.getAccountList());
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.getAccountList();
    }

    /**
     * Delivered on the main thread, so it can touch views. Only events without an account reload
     * the list, so a selection made here does not trigger a reload while the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(AccountChangeEvent event) {
        if (event == null) return;
        if (event.getChangeBean() == null) {
            loadData();
        }
    }

    @OnClick(R.id.addAddressTv)
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        if (view.getId() == R.id.addAddressTv) {
            AddAliAccountActivity.start(getContext(), null);
        }
    }

    @Override
    public void withDrawSuccess(int code, String msg) {

    }

    @Override
    public void withDrawFailed(int code, String msg) {

    }

    @Override
    public void getListSuccess(int code, List<AliAccountListBean> data) {
        mAdapter.setList(data);
        // An empty result also posts AccountEmptyEvent before showing the empty state.
        if (data.isEmpty()) {
            new AccountEmptyEvent().post();
            MultiStateUtils.toEmpty(msv, true);
        } else {
            MultiStateUtils.toContent(msv);
        }
        // The whole list arrives in one response, so load-more is ended at once.
        mAdapter.getLoadMoreModule().loadMoreEnd();
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv, true);
    }

    /**
     * After an add or update is reported here, the full list reloads and the loading state shows.
     */
    @Override
    public void addOrUpdateSuccess(int code, String msg) {
        loadData();
    }

    @Override
    public void addOrUpdateFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }
}
