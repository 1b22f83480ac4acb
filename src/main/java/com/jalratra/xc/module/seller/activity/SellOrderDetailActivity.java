/*
 * Shows the detail of one seller order, identified by the order id passed to start and read back
 * in initView. loadData sends two presenter requests, one for the order and one for its
 * identification result. Each success callback fills its part of the screen and caches its bean.
 * The two link taps rely on those cached beans and do nothing until the matching callback has
 * stored one. The service charge, parcel fee and estimated income are computed here from the order
 * total, not received from the server.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.order.activity.OrderTrackingActivity;
import com.jalratra.xc.module.order.model.OrderInfoBean;
import com.jalratra.xc.module.order.presenter.OrderDetailPresenter;
import com.jalratra.xc.module.order.view.OrderDetailView;
import com.jalratra.xc.module.seller.model.IdentifyInfoBean;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ImageLoader;

import per.goweii.statusbarcompat.StatusBarCompat;

public class SellOrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {

    @BindView(R.id.orderStatusTv)
    TextView orderStatusTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.orderIdTv)
    TextView orderIdTv;
    @BindView(R.id.buyerNameTv)
    TextView buyerNameTv;
    @BindView(R.id.specTv)
    TextView specTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.serviceChargeTv)
    TextView serviceChargeTv;
    @BindView(R.id.parcelHandlingFee)
    TextView parcelHandlingFee;
    @BindView(R.id.estimatedIncomeTv)
    TextView estimatedIncomeTv;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.identifyResultLayout)
    LinearLayout identifyResultLayout;
    @BindView(R.id.identifyResultTv)
    TextView identifyResultTv;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.resultDetailTv)
    TextView resultDetailTv;
    @BindView(R.id.trackingTv)
    TextView trackingTv;

    /**
     * Cached by getOrderInfoSuccess; the tracking tap is ignored while this is still null.
     */
    private OrderInfoBean orderInfo;
    /**
     * Comes from the "orderId" extra; if it is null or empty, loadData sends no request and the
     * views keep their layout defaults.
     */
    private String orderId;
    /**
     * Cached by getIdentifyInfoSuccess; its H5 content is what the detail link opens.
     */
    private IdentifyInfoBean identifyResult;

    /**
     * The extra key "orderId" must match the key read in initView, or the screen loads nothing.
     */
    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, SellOrderDetailActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    @Override
    protected OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
    }

    @Override
    protected void loadData() {
        // Both requests use the same id, and each reports to its own pair of callbacks, so either
        // part of the screen can fill in or fail on its own.
        if (!TextUtils.isEmpty(orderId)) {
            presenter.getOrderInfo(orderId);
            presenter.getIdentifyInfo(orderId);
        }
    }

    @OnClick({R.id.resultDetailTv, R.id.trackingTv})
    @Override
    public void onClick(View view) {
        // Bound by @OnClick to the two link views only, and it just forwards to the base
        // implementation; the per-view handling is in onClick2.
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        // Each branch checks its cached bean for null, so a tap that comes before the matching
        // callback does nothing.
        switch (view.getId()) {
            case R.id.resultDetailTv:
                if (identifyResult != null) {
                    WebActivity.start(getContext(), "鉴别详情", identifyResult.getContentH5());
                }
                break;
            case R.id.trackingTv:
                if (orderInfo != null) {
                    OrderTrackingActivity.start(getContext(), orderInfo, true);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_order_detail;
    }

    @Override
    public void getOrderInfoSuccess(int code, OrderInfoBean info) {
        if (info != null) {
            orderInfo = info;
            // Maps order state codes to status text, with 3 and 4 both shown as completed. Any
            // other code leaves the status text unchanged. The same codes 0, 1, 2, 3 and 5 are the
            // ones the seller order list tabs are created with.
            switch (info.getOrder_state()) {
                case 0:
                    orderStatusTv.setText("待买家付款");
                    break;
                case 3:
                case 4:
                    orderStatusTv.setText("交易完成");
                    break;
                case 1:
                    orderStatusTv.setText("待鉴别");
                    break;
                case 2:
                    orderStatusTv.setText("已发货");
                    break;
                case 5:
                    orderStatusTv.setText("交易关闭");
                    break;
            }
            timeTv.setText(String.format("创建时间：%s", info.getOrder_create_time()));
            orderIdTv.setText(String.format("订单编号：%s", info.getOrder_id()));
            buyerNameTv.setText(String.format("购买人ID：%s", info.getUser_id()));
            // When goods_grass is 2 the spec has only type and weight; for any other value the
            // level is added as a third part.
            if (info.getGoods_grass() != 2) {
                specTv.setText(String.format("规格：%s-%s-%s", info.getGrassType(), info.getWeight(), info.getLevel()));
            } else {
                specTv.setText(String.format("规格：%s-%s", info.getGrassType(), info.getWeight()));
            }
            priceTv.setText(String.format("成交单价：%s", BigDecimalUtil.format(info.getGoods_price())));
            // The traded quantity is goods_number times pack_number, so 3 and 10 give 30, followed
            // by the unit text.
            countTv.setText(String.format("成交量：%s%s", BigDecimalUtil.format(BigDecimalUtil.mul(info.getGoods_number(), info.getPack_number())), info.getGoods_unit()));

            // The service charge is 8% of the total goods price, rounded to 2 places; a total of
            // 1000 gives 80.00.
            serviceChargeTv.setText(String.format("技术服务费：%s", BigDecimalUtil.format(BigDecimalUtil.mul(info.getTotal_goods_price(), 0.08), 2)));
            // The fixed 15.00 shown here is the same amount subtracted as 15d on the next line, so
            // the two must be changed together.
            parcelHandlingFee.setText("包裹处理费：15.00");
            // Income is the total minus the 8% charge minus the 15 fee. A total of 1000 gives 1000
            // - 80 - 15 = 905.00.
            double earnings = BigDecimalUtil.sub(BigDecimalUtil.sub(info.getTotal_goods_price(), BigDecimalUtil.mul(info.getTotal_goods_price(), 0.08)), 15d);
            estimatedIncomeTv.setText(String.format("预计收益：%s", BigDecimalUtil.format(earnings, 2)));
            totalPriceTv.setText(String.format("商品总价：%s", BigDecimalUtil.format(info.getTotal_goods_price(), 2)));
        }
    }

    @Override
    public void getOrderInfoFailed(int code, String message) {
        ToastMaker.showShort(message);
    }

    @Override
    public void getIdentifyInfoSuccess(int code, IdentifyInfoBean info) {
        if (info != null) {
            identifyResult = info;
            // The result block is shown only once a non-null identification bean has arrived.
            identifyResultLayout.setVisibility(View.VISIBLE);
            identifyResultTv.setText(info.getContent());
            // The detail link is shown only when there is H5 content to open, matching what the
            // click handler passes to WebActivity.
            if (TextUtils.isEmpty(identifyResult.getContentH5())) {
                resultDetailTv.setVisibility(View.GONE);
            } else {
                resultDetailTv.setVisibility(View.VISIBLE);
            }
            ImageLoader.image(image, info.getImg());
        } else {
            // With no bean the link stays hidden, so identifyResult never needs to be read on a
            // tap.
            resultDetailTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getIdentifyInfoFailed(int code, String message) {
        ToastMaker.showShort(message);
        // On failure the link is hidden as well, so a stale link cannot open a missing result.
        resultDetailTv.setVisibility(View.GONE);
    }

    /**
     * The order-detail view interface requires the cancel callbacks, but this screen leaves them
     * empty.
     */
    @Override
    public void cancelSuccess(int code, String msg) {

    }

    @Override
    public void cancelFailed(int code, String msg) {

    }
}
