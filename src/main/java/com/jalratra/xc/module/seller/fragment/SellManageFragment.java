/*
 * Shows one tab of the seller's goods list, chosen by an index kept in the fragment arguments, and
 * uses SellManagePresenter to fetch, shelve and delete entries. The whole list arrives in one
 * response, so load-more is switched off and ended on each success. A successful shelf change or
 * delete posts RefreshSellListEvent, and refreshList reloads the list when that event arrives. As
 * a result, rows change only after the server has answered.
 */
package com.jalratra.xc.module.seller.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.event.RefreshSellListEvent;
import com.jalratra.xc.module.seller.activity.AddSellGoodsActivity;
import com.jalratra.xc.module.seller.adapter.SellListAdapter;
import com.jalratra.xc.module.seller.model.SellOrderListBean;
import com.jalratra.xc.module.seller.model.SkuStockBean;
import com.jalratra.xc.module.seller.presenter.SellManagePresenter;
import com.jalratra.xc.module.seller.view.SellManageView;
import com.jalratra.xc.ui.dialog.TipDialog;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BeanUtils;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.statusbarcompat.StatusBarCompat;

public class SellManageFragment extends BaseFragment<SellManagePresenter> implements SellManageView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private int index;
    private SellListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;

    /**
     * Create instances through this factory: initView reads the index back from the arguments and
     * falls back to 0 when they are missing.
     */
    public static SellManageFragment create(int index) {
        SellManageFragment fragment = new SellManageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshSellListEvent event) {
        if (isDetached()) {
            return;
        }
        // Goes through loadData, so msv switches to its loading state before the request is sent.
        loadData();
    }

    @Override
    protected SellManagePresenter initPresenter() {
        return new SellManagePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.include_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        if (getArguments() != null) {
            index = getArguments().getInt("index", 0);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the same index, so each row is bound knowing which tab it belongs
        // to.
        mAdapter = new SellListAdapter(index);
        recyclerView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more stays off because getSellList takes no page argument. Fresh data comes only
        // from pull-to-refresh, retry taps and the refresh event.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SellOrderListBean data = mAdapter.getItem(position);
            if (data == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.offShelfTv:
                    //上下架
                    if (index == 0) {
                        // Tab 0 sends 1 and every other tab sends 0 as the first argument, so the
                        // same button acts in opposite directions depending on the tab.
                        presenter.onOrDownShelf(1, data.getId());
                    } else {
                        presenter.onOrDownShelf(0, data.getId());
                    }
                    break;
                // Deletion runs only after the dialog's yes button is pressed, using the id
                // captured from the tapped row.
                case R.id.removeTv:
                    //删除
                    TipDialog.with(getContext()).message("确定删除这个商品吗？")
                            .onYes(v -> presenter.deleteSellGoods(data.getId())).show();
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SellOrderListBean data = mAdapter.getItem(position);
            if (data == null) {
                return;
            }
            SkuStockBean skuStockBean = new SkuStockBean();
            // The list bean is copied into a SkuStockBean because AddSellGoodsActivity.start takes
            // that type.
            BeanUtils.beanCopy(data, skuStockBean);
            ClickHelper.onlyFirstIgnoreView(view, v -> AddSellGoodsActivity.start(getContext(), false, skuStockBean));
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh calls the presenter directly without switching msv to loading, so the
        // current rows stay visible until the answer arrives.
        mSmartRefreshUtils.setRefreshListener(() -> presenter.getSellList(index));
        // Tapping the empty or error view retries through loadData.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.getSellList(index);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void getListSuccess(int status, List<SellOrderListBean> data) {
        mAdapter.setNewInstance(data);
        mAdapter.getLoadMoreModule().loadMoreEnd();
        mSmartRefreshUtils.success();
        // A null or empty response shows the empty state; any other response shows the rows.
        if (data == null || data.isEmpty()) {
            MultiStateUtils.toEmpty(msv, true);
        } else {
            MultiStateUtils.toContent(msv);
        }
    }

    @Override
    public void getListFailed(int status, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        // Any failure, including a failed pull-to-refresh, switches to the error view.
        MultiStateUtils.toError(msv, true);
    }

    @Override
    public void updateSuccess(int status, String msg) {
        // The list is not edited locally; the posted event makes refreshList reload it from the
        // server.
        new RefreshSellListEvent().post();
        ToastMaker.showShort(msg);
    }

    @Override
    public void updateFailed(int status, String msg) {
        ToastMaker.showShort(msg);
    }
}
