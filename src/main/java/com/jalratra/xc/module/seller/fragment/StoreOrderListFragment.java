/*
 * Shows one paged list of store orders filtered by type and state, with pull-to-refresh,
 * load-more, and empty or error states. Requests go through StoreOrderPresenter.getOrderList, and
 * results return through getListSuccess or getListFailed. Both read the shared pageNum to tell a
 * first-page reload from an appended page. Item clicks open the detail screen, while child clicks
 * open detail, edit a waybill number, or show a copyable pickup address. A countdown-end event on
 * the event bus and either waybill submission result reload the list from page 1.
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
import com.jalratra.xc.module.main.dialog.CommentEditDialog;
import com.jalratra.xc.module.order.model.OrderInfoBean;
import com.jalratra.xc.module.seller.activity.InStoreDetailActivity;
import com.jalratra.xc.module.seller.adapter.StoreOrderListAdapter;
import com.jalratra.xc.module.seller.model.InAndOutStoreRecordBean;
import com.jalratra.xc.module.seller.presenter.StoreOrderPresenter;
import com.jalratra.xc.module.seller.view.StoreOrderView;
import com.jalratra.xc.ui.dialog.TipDialog;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.CopyUtils;
import com.jalratra.xc.utils.MultiStateUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入库/出库-订单
 */
public class StoreOrderListFragment extends BaseFragment<StoreOrderPresenter> implements StoreOrderView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private SmartRefreshUtils mSmartRefreshUtils;
    private StoreOrderListAdapter mAdapter;
    /**
     * Taken from the parent's state, where 0 selects the in-store variant in this fragment's click
     * handling.
     */
    private int type;
    /**
     * A value of -1 is the "all" filter and is also the default when no argument is given.
     */
    private int state;
    /**
     * Holds the next page to request; reloads reset it to 1 and each successful load adds 1.
     */
    private int pageNum = 1;

    /**
     * The parent passes its own state as type here, so the two arguments mean different things at
     * the two levels.
     */
    public static StoreOrderListFragment create(int type, int state) {
        StoreOrderListFragment fragment = new StoreOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownEnd(CountDownEndEvent event) {
        // A detached fragment has no views to update, so the reload is skipped.
        if (isDetached()) {
            return;
        }
        loadData();
    }

    @Override
    protected StoreOrderPresenter initPresenter() {
        return new StoreOrderPresenter();
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            state = getArguments().getInt("state", -1);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StoreOrderListAdapter(type);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more stays off until the first page succeeds, which keeps it from firing before the
        // initial load.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // pageNum already points at the next page after each successful load
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getOrderList(type, state, pageNum));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            InAndOutStoreRecordBean.ListBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            ClickHelper.onlyFirstIgnoreView(view, v -> InStoreDetailActivity.start(getContext(), item.getOrder_id(), type));
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            InAndOutStoreRecordBean.ListBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.inStoreTrackTv:
                    InStoreDetailActivity.start(getContext(), item.getOrder_id(), type);
                    break;
                case R.id.trackingNumberTv:
                    // The dialog limit of 15 matches the minimum length checked below.
                    CommentEditDialog.show(getContext(), R.string.edit_way_bill_id, 15, s -> {
                        // Input is accepted only if it contains "SF" and has at least 15
                        // characters; for example, a 14-character "SF…" value is rejected with a
                        // toast.
                        if (!s.contains("SF") || s.length() < 15) {
                            ToastMaker.showShort("请输入正确的单号");
                            return;
                        }
                        presenter.inputWayBillNum(item.getOrder_id(), 0, s);
                    });
                    break;
                case R.id.orderTrackTv:
                    if (type == 0) {
                        InStoreDetailActivity.start(getContext(), item.getOrder_id(), type);
                    } else {
                        // When is_mail is 0, a dialog shows the store address with a copy button
                        // instead of opening the detail screen.
                        if (item.getIs_mail() == 0) {
                            TipDialog.with(getContext())
                                    .title("自提地址")
                                    .message(R.string.store_address_info)
                                    .yesText("复制")
                                    .onYes(v -> {
                                        CopyUtils.copyText(getString(R.string.store_address_info));
                                        ToastMaker.showShort("仓库地址已复制");
                                    })
                                    .show();
                        } else {
                            InStoreDetailActivity.start(getContext(), item.getOrder_id(), type);
                        }

                    }
                    break;
                default:
                    break;
            }
        });

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            // Unlike loadData, a refresh does not switch the state view to loading, so the current
            // list stays visible.
            pageNum = 1;
            presenter.getOrderList(type, state, pageNum);
        });
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        pageNum = 1;
        presenter.getOrderList(type, state, pageNum);
    }


    @Override
    public void getListSuccess(int code, InAndOutStoreRecordBean bean) {
        List<InAndOutStoreRecordBean.ListBean> list = bean.getList();
        // Page 1 replaces the list and turns load-more on, while later pages append to it.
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
        // A page size of 20 is assumed: with a total of 45, pages 1 and 2 give 20 and 40, both
        // below 45, and page 3 gives 60, which marks the end.
        if (pageNum * 20 >= bean.getTotal()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // The counter is incremented even after loadMoreEnd, so the next refresh or reload must
        // reset it to 1.
        pageNum = pageNum + 1;
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        // Stops the refresh header on both the first-page path and the later-page path.
        mSmartRefreshUtils.fail();
        // A failure after page 1 keeps the loaded list on screen and marks the load-more footer as failed.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void inputNumSuccess(int code, String msg) {
        // A reload after submission shows the updated waybill, and the failure path below reloads
        // as well after the toast.
        loadData();
    }

    @Override
    public void inputNumFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        loadData();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.include_refresh_recyclerview;
    }

    @Override
    public void getOrderInfoSuccess(int code, OrderInfoBean data, boolean queryExpress) {

    }

    @Override
    public void getOrderInfoFailed(int code, String msg) {

    }
}
