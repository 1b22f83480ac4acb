/*
 * Shows the details and tracking history of a store order, inbound or outbound according to the
 * type extra. Loading runs in two steps. loadData asks the presenter for the order info, then
 * getDetailSuccess fills the header, keeps that info and requests tracking. getTrackInfoSuccess
 * then merges the tracking lists and uses the kept info to decide mail and return handling.
 * Pull-to-refresh repeats only the tracking request, and tapping refuse or confirm on a trace
 * awaiting confirmation sends the result and, on success, reloads everything.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.module.order.model.TrackingInfoBean;
import com.jalratra.xc.module.seller.adapter.InStoreTrackingAdapter;
import com.jalratra.xc.module.seller.model.StoreOrderInfoBean;
import com.jalratra.xc.module.seller.presenter.InStoreDetailPresenter;
import com.jalratra.xc.module.seller.view.InStoreDetailView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ArrayUtils;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.MultiStateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.statusbarcompat.StatusBarCompat;

public class InStoreDetailActivity extends BaseActivity<InStoreDetailPresenter> implements InStoreDetailView {
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.orderIdTv)
    TextView orderIdTv;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.grassTypeTv)
    TextView grassTypeTv;
    @BindView(R.id.waybillNumberTv)
    TextView waybillNumberTv;
    @BindView(R.id.shipMethodTv)
    TextView shipMethodTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private String orderId;
    private int type;//0入库 1出库

    /**
     * Puts the two extras that initView reads back under the same keys. Without an orderId,
     * loadData never asks the presenter for anything.
     */
    public static void start(Context context, String orderId, int type) {
        Intent intent = new Intent(context, InStoreDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private InStoreTrackingAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Set by getDetailSuccess and read by getTrackInfoSuccess. While it is null, the tracking view
     * leaves the waybill line untouched and treats the order as neither mailed nor returning.
     */
    private StoreOrderInfoBean orderInfo;

    @Override
    protected InStoreDetailPresenter initPresenter() {
        return new InStoreDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_order_tracking;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            // A missing type defaults to 0, the inbound case.
            type = getIntent().getIntExtra("type", 0);
        }
        StatusBarCompat.setIconMode(this, true);
        abc.getTitleTextView().setText(type == 0 ? "入库详情" : "出库详情");
        abc.getRightIconView().setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setBackgroundColor(Color.WHITE);
        mAdapter = new InStoreTrackingAdapter();
        recyclerView.setAdapter(mAdapter);
        // The buttons act only for an entry whose identifyState is 1, which getTrackInfoSuccess
        // copies from is_discern onto the entry awaiting confirmation. Refuse sends result 3 and
        // confirm sends result 2.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            TrackingInfoBean.OrderTrackInfo info = mAdapter.getItem(position);
            if (info == null) {
                return;
            }
            if (info.getIdentifyState() != 1) {
                return;
            }

            switch (view.getId()) {
                case R.id.refuseTv:
                    presenter.identifyResultConfirm(orderId, 3);
                    break;
                case R.id.confirmTv:
                    presenter.identifyResultConfirm(orderId, 2);
                    break;
                default:
                    break;
            }
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Refresh repeats only the tracking request, so the header fields and orderInfo keep their
        // values from the last detail load.
        mSmartRefreshUtils.setRefreshListener(() -> {
            if (!TextUtils.isEmpty(orderId)) {
                presenter.getTrackingInfo(orderId);
            }
        });
        // Tapping the empty or error state reruns the full two-step load.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    /**
     * Shows the loading state first, and with no orderId nothing is requested.
     */
    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        if (!TextUtils.isEmpty(orderId)) {
            presenter.getStoreOrderInfo(orderId);
        }
    }

    /**
     * Builds the displayed list in this order: latest traces, with return traces spliced in while
     * returning, then the mail traces if the order is mailed, then the pre traces. A null payload
     * or an empty merged list shows the empty state, and mSmartRefreshUtils.success runs in every
     * case.
     */
    @Override
    public void getTrackInfoSuccess(int code, TrackingInfoBean data) {
        if (data != null) {
            MultiStateUtils.toContent(msv);
            boolean isMail = false, isReturning = false;
            if (orderInfo != null) {
                isMail = orderInfo.getIs_mail() == 1;
                // Order state 2 counts as returning, and is_mail 1 counts as mailed.
                isReturning = orderInfo.getOrder_state() == 2;

                // The waybill line is hidden only for an order that is not mailed and has neither
                // waybill id. When the return waybill id t2_waybill_id is present, it is shown in
                // place of t_waybill_id.
                if (!isMail && TextUtils.isEmpty(data.getT_waybill_id()) && TextUtils.isEmpty(data.getT2_waybill_id())) {
                    waybillNumberTv.setVisibility(View.GONE);
                } else {
                    waybillNumberTv.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(data.getT2_waybill_id())) {
                    waybillNumberTv.setText(String.format("退货运单编号：%s", data.getT2_waybill_id()));
                } else {
                    waybillNumberTv.setText(String.format("运单编号：%s", data.getT_waybill_id()));
                }
            }
            List<TrackingInfoBean.OrderTrackInfo> list = new ArrayList<>();

            List<TrackingInfoBean.OrderTrackInfo> t2_traces = data.getT2_traces();
            List<TrackingInfoBean.OrderTrackInfo> traces = data.getLast();
            List<TrackingInfoBean.OrderTrackInfo> t_traces = data.getT_traces();
            List<TrackingInfoBean.OrderTrackInfo> pre = data.getPre();
            if (orderInfo != null) {
                for (TrackingInfoBean.OrderTrackInfo info : traces) {
                    info.setOrderState(orderInfo.getOrder_state());
                }
            }
            // Only the first latest trace whose content contains the pending-confirmation text
            // "鉴别完成，待确认" receives is_discern and the discern info. An is_discern of 0 leaves every
            // trace without identify data.
            if (ArrayUtils.isNotEmpty(traces) && data.getIs_discern() != 0) {
                for (TrackingInfoBean.OrderTrackInfo info : traces) {
                    if (info.getContent().contains("鉴别完成，待确认")) {
                        info.setIdentifyState(data.getIs_discern());
                        info.setIdentifyInfoList(data.getDiscern_info());
                        break;
                    }
                }
            }
            // Both lists are reversed in place, so the lists held by data itself change order
            // before they are merged.
            Collections.reverse(t2_traces);
            Collections.reverse(t_traces);

            // insert the return traces before the "货物退回中" entry
            if (isReturning) {
                if (ArrayUtils.isNotEmpty(traces)) {
                    for (TrackingInfoBean.OrderTrackInfo info : traces) {
                        // addAll inserts the return traces just before the matched "货物退回中" entry.
                        // The break is needed because continuing a for-each over a list that was
                        // just modified would throw ConcurrentModificationException.
                        if (info.getContent().contains("货物退回中")) {
                            traces.addAll(traces.indexOf(info), t2_traces);
                            break;
                        }
                    }
                }
            }

            list.addAll(traces);

            // Mail traces are added after the latest ones only for mailed orders, while pre traces
            // always come last.
            if (isMail) {
                list.addAll(t_traces);
            }
            list.addAll(pre);
            mAdapter.setList(list);
            if (ArrayUtils.isEmpty(list)) {
                MultiStateUtils.toEmpty(msv, true);
            }
        } else {
            MultiStateUtils.toEmpty(msv, true);
        }
        mSmartRefreshUtils.success();
    }

    /**
     * A failed tracking request switches the whole page to the error state, including the header
     * that was already filled.
     */
    @Override
    public void getTrackInfoFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv, true);
    }

    /**
     * Reloads from the detail request, so the traces are rebuilt with the identify state after the
     * confirmation.
     */
    @Override
    public void confirmResultSuccess(int code, String msg) {
        loadData();
    }

    @Override
    public void confirmResultFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    /**
     * Stores data as orderInfo before requesting tracking, because getTrackInfoSuccess reads it.
     * Type 0 gives inbound labels. is_mail 0 shows self-delivery for inbound or self-pickup for
     * outbound, and any other value shows mail.
     */
    @Override
    public void getDetailSuccess(int code, StoreOrderInfoBean data) {
        if (data != null) {
            orderInfo = data;
            MultiStateUtils.toContent(msv);
            ImageLoader.image(image, data.getCover(), R.mipmap.ic_goods_common_icon, R.mipmap.ic_goods_common_icon);
            orderIdTv.setText(String.format(type == 0 ? "入库编号：%s" : "出库编号：%s", data.getOrder_id()));
            grassTypeTv.setText(String.format("商品品类：%s", data.getGrassType()));
            shipMethodTv.setText(String.format("运送方式：%s", data.getIs_mail() == 0 ? (type == 0 ? "自送" : "自提") : "邮寄"));
            dateTv.setText(String.format("提交时间：%s", data.getCreate_time()));
            presenter.getTrackingInfo(orderId);
        } else {
            MultiStateUtils.toEmpty(msv, true);
        }
        // Refresh is marked finished here too, even though the tracking request is still pending.
        mSmartRefreshUtils.success();
    }

    @Override
    public void getDetailFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv, true);
    }
}
