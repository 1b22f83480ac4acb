/*
 * Shows one paged list of orders filtered by the state given to create, loading pages through
 * OrderPresenter and drawing them with OrderListAdapter inside a refresh layout and a
 * MultiStateView for the loading, empty and error screens. Every reload goes through getData,
 * which resets pageNum to 1; each page that loads advances pageNum, so the load-more callback asks
 * for the next one. Row buttons dispatch the cancel, pay, repost, tracking and identify actions,
 * and the presenter answers through the OrderView callbacks. Each returned page can start a timer
 * from its first unpaid order, and the timer reloads the list when it ends; countdown-end and
 * cancel events also reload.
 */
package com.jalratra.xc.module.order.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.iwgang.countdownview.CustomCountDownTimer;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.event.CountDownEndEvent;
import com.jalratra.xc.event.OrderCancelEvent;
import com.jalratra.xc.module.main.activity.PublishActivity;
import com.jalratra.xc.module.main.model.GoodsTypeBean;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.order.activity.OrderDetailActivity;
import com.jalratra.xc.module.order.activity.OrderTrackingActivity;
import com.jalratra.xc.module.order.activity.PayOrderActivity;
import com.jalratra.xc.module.order.adapter.OrderListAdapter;
import com.jalratra.xc.module.order.model.OrderInfoBean;
import com.jalratra.xc.module.order.model.OrderListBean;
import com.jalratra.xc.module.order.model.PreOrderInfoBean;
import com.jalratra.xc.module.order.presenter.OrderPresenter;
import com.jalratra.xc.module.order.view.OrderView;
import com.jalratra.xc.module.seller.model.IdentifyInfoBean;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BeanUtils;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment<OrderPresenter> implements OrderView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private OrderListAdapter mAdapter;
    /**
     * Next page to request: 1 before and during a reload, then one more than the last page that
     * loaded.
     */
    private int pageNum = 1;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * The state filter sent with every list request; it stays 0 if no arguments were set and
     * becomes -1 if arguments exist without a state.
     */
    private int state;
    private IdentifyInfoBean identifyResult;
    /**
     * Only one timer is held; starting a new one stops the previous one, and onDestroyView stops
     * it so onFinish cannot reload after the view is gone.
     */
    private CustomCountDownTimer customCountDownTimer;

    public static OrderListFragment create(int state) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownEnd(CountDownEndEvent event) {
        // Events that arrive after the fragment is detached are dropped, so no reload is started
        // without a host.
        if (isDetached()) {
            return;
        }
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(OrderCancelEvent event) {
        if (isDetached()) {
            return;
        }
        // Only an event with canceled set reloads; a null event or false is ignored.
        if (event!=null&&event.isCanceled()) {
            getData();
        }
    }

    @Override
    protected OrderPresenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            state = getArguments().getInt("state", -1);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OrderListAdapter();
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load more starts disabled and is enabled only after page 1 succeeds, so the callback
        // cannot fire while pageNum is still 1 and ask for page 1 a second time.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // getListSuccess has already advanced pageNum by the time this runs, so it asks for the
        // page after the last one loaded.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getOrderList(state, pageNum));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListBean.ListBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Opens the detail screen for this row's order id through
            // ClickHelper.onlyFirstIgnoreView.
            ClickHelper.onlyFirstIgnoreView(view, view1 -> OrderDetailActivity.start(getContext(), item.getOrder_id()));
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListBean.ListBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // OrderListAdapter.convert decides which of these buttons is visible for each order
            // state; cancel and identify results come back through the matching success and failed
            // callbacks.
            switch (view.getId()) {
                case R.id.cancelOrderTv:
                    presenter.cancelOrder(item.getOrder_id());
                    // Logs entry 11 of UM_EVENT_ID_ARRAY as a Umeng analytics event; payment below
                    // logs entry 12.
                    MobclickAgent.onEvent(getContext(), XCConfig.UM_EVENT_ID_ARRAY[11]);
                    break;
                case R.id.goToPostOrderTv://再次发布
                    // The repost screen is handed the row's goods_grass, goods_weight and
                    // goods_level.
                    GoodsTypeBean goodsTypeBean = new GoodsTypeBean(item.getGoods_grass(), item.getGoods_weight(), item.getGoods_level());
                    PublishActivity.start(getContext(), null, goodsTypeBean);
                    break;
                case R.id.identifyDetailsTv://鉴别详情: 请求该行的鉴别详情
                    presenter.getIdentifyInfo(item.getOrder_id());
                    break;
                case R.id.immediatePaymentTv://立即付款
                    //去支付
                    PreOrderInfoBean preOrderInfoBean = new PreOrderInfoBean();
                    preOrderInfoBean.setOrderId(item.getOrder_id());
                    PayOrderActivity.start(getContext(), preOrderInfoBean, true, false);
                    MobclickAgent.onEvent(getContext(), XCConfig.UM_EVENT_ID_ARRAY[12]);
                    break;
                case R.id.orderTrackingTv:
                    //查看订单跟踪
                    OrderInfoBean orderInfoBean = new OrderInfoBean();
                    // OrderTrackingActivity takes an OrderInfoBean, so a new one is filled from
                    // the list item by BeanUtils.beanCopy.
                    BeanUtils.beanCopy(item, orderInfoBean);
                    OrderTrackingActivity.start(getContext(), orderInfoBean, false);
                    break;
            }
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(this::getData);
        // On the empty or error screen a tap shows the loading state and reloads page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            getData();
        });
    }

    @Override
    protected void onVisible(boolean visibility) {
        super.onVisible(visibility);
        // The loading screen shows only when the fragment becomes visible, but a page-1 request
        // goes out on every call, including when visibility is false.
        if (visibility) {
            MultiStateUtils.toLoading(msv);
        }
        getData();
    }

    /**
     * Left empty; loading happens in onVisible, pull-to-refresh, retry, load more and the event
     * handlers.
     */
    @Override
    protected void loadData() {

    }

    private void getData() {
        pageNum = 1;
        presenter.getOrderList(state, pageNum);
    }

    @Override
    public void onDestroyView() {
        if (customCountDownTimer != null) {
            customCountDownTimer.stop();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.include_refresh_recyclerview;
    }

    @Override
    public void getListSuccess(int code, OrderListBean data) {
        List<OrderListBean.ListBean> list = data.getList();
        // Only the first unpaid (state 0) order in the page is examined; the loop breaks after it
        // whether or not a timer starts, so later unpaid orders are ignored.
        for (OrderListBean.ListBean listBean : list) {//获取第一个待付款item
            if (listBean.getOrder_state() != 0) {
                continue;
            }
            long countdown = listBean.getCountdown();
            // A negative countdown is turned into a timer of its absolute value in seconds: -90
            // gives 90,000 ms with a tick every 1000 ms, while zero or a positive value starts
            // nothing.
            if (countdown < 0) {
                long absCountdown = Math.abs(countdown);
                long millisFuture = absCountdown * 1000;
                if (customCountDownTimer != null) {
                    customCountDownTimer.stop();
                }
                customCountDownTimer = new CustomCountDownTimer(millisFuture, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {//倒计时中
                    }

                    @Override
                    public void onFinish() {
                        getData();//刷新数据
                    }
                };
                customCountDownTimer.start();
            }
            break;
        }
        // Page 1 replaces the list and turns load more on; later pages are appended and the
        // pending load-more is marked complete.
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
        // 每页20条
        if (pageNum * 20 >= data.getTotal()) {
            // With a total of 45, pages 1 and 2 leave more to load (20 and 40 are below 45); after
            // page 3, 60 ≥ 45 and load more is ended.
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // pageNum advances only on success, so a retry after a failure asks for the same page
        // again.
        pageNum++;
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        // A failure on page 1 turns the whole screen to the error state with retry; a failure on a
        // later page only marks load more as failed and keeps the rows shown.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void cancelSuccess(int code, String msg) {
        ToastMaker.showShort("取消成功");
        loadData();
        // Posts an event with canceled set, which onCancelEvent uses to reload page 1 in each list
        // fragment that receives it.
        new OrderCancelEvent(true).post();
    }

    @Override
    public void cancelFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getIdentifyInfoSuccess(int code, IdentifyInfoBean data) {
        // A null result is ignored; otherwise it is stored in identifyResult and its contentH5
        // opens in WebActivity under the title 鉴别详情.
        if (data != null) {
            this.identifyResult = data;
            WebActivity.start(getContext(), "鉴别详情", identifyResult.getContentH5());
        }
    }

    @Override
    public void getIdentifyInfoFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getOrderInfoSuccess(int code, OrderInfoBean data) {

    }

    @Override
    public void getOrderInfoFailed(int code, String msg) {

    }
}
