/*
 * Shows the tracking timeline for one order. start() puts the order and a seller/buyer flag into
 * the Intent, and initView() reads them back. initView() then builds a header with the order
 * state, number and time, and sets up the list, pull-to-refresh and retry click. loadData() and
 * the refresh listener both request tracking data by order id, and the TrackInfoView callbacks use
 * the result to fill the header's waybill line and the merged trace list. Those callbacks also
 * move the MultiStateView between loading, content, empty and error. Identification detail is
 * fetched only when an item is clicked, then cached in identifyResult so later clicks open the
 * page at once.
 */
package com.jalratra.xc.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.order.adapter.OrderTrackingAdapter;
import com.jalratra.xc.module.order.model.OrderInfoBean;
import com.jalratra.xc.module.order.model.TrackingInfoBean;
import com.jalratra.xc.module.order.presenter.OrderTrackingPresenter;
import com.jalratra.xc.module.order.view.TrackInfoView;
import com.jalratra.xc.module.seller.model.IdentifyInfoBean;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ArrayUtils;
import com.jalratra.xc.utils.CopyUtils;
import com.jalratra.xc.utils.MultiStateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * 订单追踪
 */
public class OrderTrackingActivity extends BaseActivity<OrderTrackingPresenter> implements TrackInfoView {

    /**
     * Filled by OrderTrackingActivity_ViewBinding, which throws if the layout has no view with
     * this id or it has the wrong type.
     */
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * These header views are found by hand in initView because the header is inflated separately
     * and added to the adapter, not taken from the activity layout.
     */
    private TextView expressOrderIdTv;
    private TextView orderStateTv;
    private TextView orderIdTv;
    private TextView orderTimeTv;

    /**
     * The extra keys must match the ones initView reads; orderInfo travels as a Serializable
     * extra.
     */
    public static void start(Context context, OrderInfoBean orderInfo, boolean isFromSeller) {
        Intent intent = new Intent(context, OrderTrackingActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("isFromSeller", isFromSeller);
        context.startActivity(intent);
    }

    private OrderTrackingAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    private OrderInfoBean orderInfo;
    /**
     * Stays null when the Intent has no order, and then the loading, refresh and identify requests
     * are never sent, since each checks it for emptiness first.
     */
    private String orderId;
    /**
     * Null until getIdentifyInfoSuccess receives a non-null result; once set, clicks open the
     * detail page without another request.
     */
    private IdentifyInfoBean identifyResult;
    private boolean isFromSeller;

    @Override
    protected OrderTrackingPresenter initPresenter() {
        return new OrderTrackingPresenter();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // A missing extra gives null orderInfo, so orderId and the header texts stay unset.
            orderInfo = (OrderInfoBean) getIntent().getSerializableExtra("orderInfo");
            isFromSeller = getIntent().getBooleanExtra("isFromSeller", false);
            if (orderInfo != null) {
                orderId = orderInfo.getOrder_id();
            }
        }

        StatusBarCompat.setIconMode(this, true);// 黑色图标样式
        abc.setOnRightIconClickListener(v -> WebActivity.start(getContext(), "客服联系方式", "https://prod.app.example/agreement/customerServiceContact"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OrderTrackingAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TrackingInfoBean.OrderTrackInfo datum = mAdapter.getItem(position);
            if (datum == null) {
                return;
            }
            // Only an item whose identifyState is 2 reacts, and getTrackInfoSuccess sets that
            // state from is_discern. The null check comes first so the value is never unboxed from
            // null.
            if (datum.getIdentifyState() != null && datum.getIdentifyState() == 2) {
                if (identifyResult != null) {
                    WebActivity.start(getContext(), "鉴别详情", identifyResult.getContentH5());
                } else {
                    if (!TextUtils.isEmpty(orderId)) {
                        presenter.getIdentifyInfo(orderId);
                    }
                }
            }
        });
        //设置头
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_order_tracking, null);
        orderStateTv = headerView.findViewById(R.id.orderStateTv);
        // The seller sees different wording from the buyer for the same state: state 0 reads as
        // awaiting the buyer's payment, not as awaiting payment. States 3 and 4 share a label, and
        // any other value leaves the text the layout gives.
        if (orderInfo != null && isFromSeller) {
            switch (orderInfo.getOrder_state()) {
                case 0:
                    orderStateTv.setText("待买家付款");
                    break;
                case 1:
                    orderStateTv.setText("待鉴别");
                    break;
                case 2:
                    orderStateTv.setText("已发货");
                    break;
                case 3:
                case 4:
                    orderStateTv.setText("交易完成");
                    break;
                case 5:
                    orderStateTv.setText("交易关闭");
                    break;
            }
        } else if (orderInfo != null) {
            switch (orderInfo.getOrder_state()) {
                case 0:
                    orderStateTv.setText("待付款");
                    break;
                case 1:
                    orderStateTv.setText("待鉴别");
                    break;
                case 2:
                    orderStateTv.setText("待收货");
                    break;
                case 3:
                case 4:
                    orderStateTv.setText("已完成");
                    break;
                case 5:
                    orderStateTv.setText("已关闭");
                    break;
            }
        }
        expressOrderIdTv = headerView.findViewById(R.id.expressOrderIdTv);
        // Text such as "运单号：123" is split on the full-width colon into two parts, and "123" is
        // copied. Returning false does not consume the long press.
        expressOrderIdTv.setOnLongClickListener(v -> {
            String orderIdStr = expressOrderIdTv.getText().toString();
            if (orderIdStr.contains("：")) {
                String[] strings = orderIdStr.split("：");
                if (strings.length > 1) {
                    CopyUtils.copyText(strings[1]);
                    ToastMaker.showShort("复制成功");
                }
            }
            return false;
        });
        orderIdTv = headerView.findViewById(R.id.orderIdTv);
        orderTimeTv = headerView.findViewById(R.id.orderTimeTv);
        if (orderInfo != null) {
            orderIdTv.setText(String.format("订单编号：%s", orderInfo.getOrder_id()));
            orderTimeTv.setText(String.format("下单时间：%s", orderInfo.getOrder_create_time()));
        }
        // As an adapter header it scrolls with the traces, and it is present before any data
        // arrives so the callbacks can update its views.
        mAdapter.addHeaderView(headerView);

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh reloads without switching the MultiStateView to loading, unlike loadData
        // and the retry click.
        mSmartRefreshUtils.setRefreshListener(() -> {
            if (!TextUtils.isEmpty(orderId)) {
                presenter.getTrackingInfo(orderId);
            }
        });
        // Both empty and error states retry through loadData after showing loading.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            loadData();
        });
    }

    @Override
    protected void loadData() {
        // With no order id nothing is requested and the MultiStateView is not switched to loading.
        if (!TextUtils.isEmpty(orderId)) {
            MultiStateUtils.toLoading(msv);
            presenter.getTrackingInfo(orderId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_tracking;
    }

    @Override
    public void getTrackInfoSuccess(int code, TrackingInfoBean data) {
        if (data != null) {
            MultiStateUtils.toContent(msv);
            // The waybill row is shown only when a waybill id exists, and it is hidden again if a
            // later refresh returns none.
            if (!TextUtils.isEmpty(data.getT_waybill_id())) {
                expressOrderIdTv.setVisibility(View.VISIBLE);
                expressOrderIdTv.setText(String.format("运单号：%s", data.getT_waybill_id()));
            } else {
                expressOrderIdTv.setVisibility(View.GONE);
            }

            List<TrackingInfoBean.OrderTrackInfo> datumList = new ArrayList<>();
            List<TrackingInfoBean.OrderTrackInfo> last = data.getLast();
            List<TrackingInfoBean.OrderTrackInfo> t_traces = data.getT_traces();
            List<TrackingInfoBean.OrderTrackInfo> pre = data.getPre();
            // At most one entry gets identification data: the first entry in last whose content
            // contains "鉴别完成", and only when is_discern is non-zero.
            if (ArrayUtils.isNotEmpty(last)) {
                if (data.getIs_discern() != 0) {
                    for (TrackingInfoBean.OrderTrackInfo trackInfo : last) {
                        if (trackInfo.getContent().contains("鉴别完成")) {
                            trackInfo.setIdentifyState(data.getIs_discern());
                            trackInfo.setIdentifyInfoList(data.getDiscern_info());
                            break;
                        }
                    }
                }
            }

            //反转数据
            Collections.reverse(last);
            // Each section is reversed in place and then joined in the order last, t_traces, pre.
            // For example, last [a,b], t_traces [c] and pre [d,e] become [b,a,c,e,d].
            Collections.reverse(t_traces);
            Collections.reverse(pre);

            datumList.addAll(last);
            datumList.addAll(t_traces);
            datumList.addAll(pre);
            // setList replaces the previous list, so refreshing does not add the traces twice.
            mAdapter.setList(datumList);
        } else {
            MultiStateUtils.toEmpty(msv, true);
        }
        // The refresh is finished as successful even when data is null and the empty state is
        // shown.
        mSmartRefreshUtils.success();
    }

    @Override
    public void getTrackInfoFailed(int code, String msg) {
        // Shows the error state so the click set up in initView can retry, and the server message
        // is also shown as a toast.
        MultiStateUtils.toError(msv, true);
        mSmartRefreshUtils.fail();
        ToastMaker.showShort(msg);
    }

    @Override
    public void getIdentifyInfoSuccess(int code, IdentifyInfoBean result) {
        if (result != null) {
            // Cached before the page opens, so further clicks on the identified item skip the
            // request.
            identifyResult = result;
            WebActivity.start(getContext(), "鉴别详情", identifyResult.getContentH5());
        } else {
            ToastMaker.showShort("暂未查到相关鉴别信息，请稍后重试");
        }
    }

    @Override
    public void getIdentifyInfoFailed(int code, String msg) {
        // A failure leaves identifyResult null, so the next click on the item asks again.
        ToastMaker.showShort(msg);
    }
}
