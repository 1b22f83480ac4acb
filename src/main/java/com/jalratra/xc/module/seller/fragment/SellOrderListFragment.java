/*
 * Lists seller orders for one state taken from the fragment arguments, fetching them page by page
 * through SellOrderPresenter. pageNum is shared by the first load, pull-to-refresh and load-more.
 * The first load and pull-to-refresh reset it to 1. getListSuccess uses it to choose between
 * replacing and appending rows and then advances it, while getListFailed uses it to choose between
 * the error view and a load-more failure. Orders reload when a countdown ends or an order is
 * cancelled, and tapping a row opens its detail screen.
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
import com.jalratra.xc.event.CountDownEndEvent;
import com.jalratra.xc.event.OrderCancelEvent;
import com.jalratra.xc.module.order.model.OrderListBean;
import com.jalratra.xc.module.seller.activity.SellOrderDetailActivity;
import com.jalratra.xc.module.seller.adapter.SellOrderListAdapter;
import com.jalratra.xc.module.seller.presenter.SellOrderPresenter;
import com.jalratra.xc.module.seller.view.SellOrderView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SellOrderListFragment extends BaseFragment<SellOrderPresenter> implements SellOrderView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private int state;
    private SellOrderListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * The page to request next; it advances only on success, so after a failure the next load-more
     * requests the same page again.
     */
    private int pageNum = 1;

    public static SellOrderListFragment create(int state) {
        SellOrderListFragment fragment = new SellOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownEnd(CountDownEndEvent event) {
        if (isDetached()) {
            return;
        }
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(OrderCancelEvent event) {
        if (isDetached()){
            return;
        }
        // Only an actual cancellation triggers a reload; a null event, or one whose isCanceled is
        // false, is ignored.
        if (event != null && event.isCanceled()){
            loadData();
        }
    }

    @Override
    protected SellOrderPresenter initPresenter() {
        return new SellOrderPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.include_refresh_recyclerview;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            state = getArguments().getInt("state", 0);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SellOrderListAdapter();
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more stays off until getListSuccess handles the first page and switches it on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // pageNum already points past the last page shown, so load-more fetches the next one.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getOrderList(state, pageNum));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListBean.ListBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            ClickHelper.onlyFirstIgnoreView(view, v -> SellOrderDetailActivity.start(getContext(), item.getOrder_id()));
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            // Refresh resets to page 1 without showing the loading view, so the current rows stay
            // until the answer replaces them.
            pageNum = 1;
            presenter.getOrderList(state, pageNum);
        });
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        pageNum = 1;
        presenter.getOrderList(state, pageNum);
    }

    @Override
    public void getListSuccess(int status, OrderListBean data) {
        List<OrderListBean.ListBean> list = data.getList();
        // Page 1 replaces the rows and chooses between the empty and content views; later pages
        // are appended and close the load-more spinner.
        if (pageNum == 1) {
            mAdapter.setList(list);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (list.isEmpty()) {
                MultiStateUtils.toEmpty(msv, true);
            } else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            mAdapter.addData(list);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Pages are counted as 20 rows each, and this check runs before pageNum advances. With a
        // total of 45, page 1 gives 20 and page 2 gives 40, both below 45, so loading continues.
        // Page 3 gives 60, so load-more ends after the third page.
        if (pageNum * 20 >= data.getTotal()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        pageNum++;
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int status, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        // A failed first page shows the error view with retry; a failed later page keeps the
        // loaded rows and marks load-more as failed.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
