/*
 * Shows one order, fetched by id, in read-only form. initView hides the editing controls. loadData
 * asks the presenter for the order. getOrderInfoSuccess sets the state banner, countdown and
 * action buttons by order state, then fills the goods, gift box, address and price rows. For
 * orders that are neither state 0 nor state 5, it then requests identification info, and that
 * result decides whether the identify-details button stays visible. Taps are handled in onClick2.
 * A payment success event, the countdown reaching zero and a successful cancel each call loadData
 * again, so the screen is rebuilt from a new fetch.
 */
package com.jalratra.xc.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalratra.xc.R;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.CountDownEndEvent;
import com.jalratra.xc.event.OrderCancelEvent;
import com.jalratra.xc.event.OrderPaySuccessEvent;
import com.jalratra.xc.http.GlideEngine;
import com.jalratra.xc.module.main.activity.PublishActivity;
import com.jalratra.xc.module.main.model.GoodsTypeBean;
import com.jalratra.xc.module.mine.activity.HelpCenterActivity;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.order.model.OrderInfoBean;
import com.jalratra.xc.module.order.model.PreOrderInfoBean;
import com.jalratra.xc.module.order.presenter.OrderDetailPresenter;
import com.jalratra.xc.module.order.view.OrderDetailView;
import com.jalratra.xc.module.seller.model.IdentifyInfoBean;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.widget.Spanny;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.popup.PopupLayer;
import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * Registers with EventBus through isRegisterEventBus, so onOrderPaySuccess receives events while
 * the base class keeps it registered. The presenter reports back through the OrderDetailView
 * callbacks further down.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {

    /**
     * Passes the id under the "orderId" extra key, which initView reads back, so the two keys must
     * stay in step. With a null or empty id, loadData sends no request and the screen keeps its
     * initial placeholders.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * ButterKnife binds these views from activity_order_detail. Several are editing controls
     * (tabLayout, reduceLayout, giftBoxNumEt, increaseLayout) that initView hides, because this
     * screen only displays a placed order.
     */
    @BindView(R.id.abc)
    ActionBarCommon actionBar;

    @BindView(R.id.orderStateLayout)
    View orderStateLayout;
    @BindView(R.id.countDownLayout)
    View countDownLayout;
    @BindView(R.id.orderStateTv)
    TextView orderStateTv;
    @BindView(R.id.orderTipsTv)
    TextView orderTipsTv;
    @BindView(R.id.countDownView)
    CountdownView countDownView;
    @BindView(R.id.goToPostOrderTv)
    TextView goToPostOrderTv;
    @BindView(R.id.orderTrackingTv)
    TextView orderTrackingTv;
    @BindView(R.id.identifyDetailsTv)
    TextView identifyDetailsTv;
    @BindView(R.id.cancelOrderTv)
    TextView cancelOrderTv;
    @BindView(R.id.buyNowTv)
    TextView buyNowTv;

    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.grassTypeTv)
    TextView grassTypeTv;
    @BindView(R.id.stockTv)
    TextView stockTv;
    @BindView(R.id.weightLevelTv)
    TextView weightLevelTv;
    @BindView(R.id.quotaTv)
    TextView quotaTv;
    @BindView(R.id.appearanceLevelTv)
    TextView appearanceLevelTv;
    @BindView(R.id.rightArrowIv)
    View rightArrowIv;
    @BindView(R.id.volumeTv)
    TextView volumeTv;
    @BindView(R.id.line)
    View giftBoxLine;
    @BindView(R.id.giftBoxIv)
    ImageView giftBoxIv;
    @BindView(R.id.giftBoxTitleTv)
    TextView giftBoxTitleTv;
    @BindView(R.id.giftBoxDescTv)
    TextView giftBoxDescTv;
    @BindView(R.id.giftBoxPriceTv)
    TextView giftBoxPriceTv;
    @BindView(R.id.giftBoxSizeDescTv)
    TextView giftBoxSizeDescTv;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.giftBoxFillNumTitle)
    TextView giftBoxFillNumTitle;
    @BindView(R.id.reduceLayout)
    View reduceLayout;
    @BindView(R.id.giftBoxNumEt)
    EditText giftBoxNumEt;
    @BindView(R.id.giftBoxNumTv)
    TextView giftBoxNumTv;
    @BindView(R.id.increaseLayout)
    View increaseLayout;
    @BindView(R.id.moreGiftBoxTv)
    TextView moreGiftBoxTv;

    @BindView(R.id.emptyAddressTips)
    TextView emptyAddressTips;
    @BindView(R.id.hasAddressLayout)
    View hasAddressLayout;
    @BindView(R.id.detailAddressTv)
    TextView detailAddressTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;

    @BindView(R.id.priceTv)
    TextView priceTv;
    /**
     * Bound as a TextView despite its name. initView restyles it as a plain white, right-aligned
     * label showing the total quantity.
     */
    @BindView(R.id.numEt)
    TextView numEt;
    @BindView(R.id.giftBoxNumLayout)
    View giftBoxNumLayout;

    @BindView(R.id.priceSumTv)
    TextView priceSumTv;
    @BindView(R.id.identifyPriceTv)
    TextView identifyPriceTv;
    @BindView(R.id.packagingFeeTv)
    TextView packagingFeeTv;
    @BindView(R.id.farePrefixTv)
    TextView farePrefixTv;
    @BindView(R.id.fareTv)
    TextView fareTv;
    @BindView(R.id.discountPrefixTv)
    TextView discountPrefixTv;
    @BindView(R.id.discountCodeEt)
    EditText discountCodeEt;

    @BindView(R.id.bottomLayout)
    View bottomLayout;
    @BindView(R.id.protocolCheck)
    CheckBox protocolCheck;
    @BindView(R.id.protocolTv)
    TextView protocolTv;
    @BindView(R.id.totalAmountTv)
    TextView totalAmountTv;
    @BindView(R.id.totalMoneyTv)
    TextView totalMoneyTv;
    @BindView(R.id.identifyPrefixTv)
    TextView identifyPrefixTv;

    /**
     * Reloads only when the event reports a successful payment state. A null event or a failed
     * payment leaves the screen unchanged. ThreadMode.MAIN keeps the reload on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPaySuccess(OrderPaySuccessEvent event) {
        if (event != null && event.isPayState()) {
            loadData();
        }
    }

    @Override
    protected OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    /**
     * Read once from the intent in initView and used by loadData, cancelOrder and getIdentifyInfo.
     * It stays null when the activity was launched without the extra.
     */
    private String orderId;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs before loadData. It turns the shared order layout into a read-only view: input controls
     * are hidden, the fare and address rows are forced visible, and the discount code field is
     * disabled.
     */
    @Override
    protected void initView() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        StatusBarCompat.setIconMode(this, true);
        rightArrowIv.setVisibility(View.GONE);
        stockTv.setVisibility(View.GONE);
        quotaTv.setVisibility(View.GONE);
        volumeTv.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        reduceLayout.setVisibility(View.GONE);
        giftBoxNumEt.setVisibility(View.GONE);
        increaseLayout.setVisibility(View.GONE);
        emptyAddressTips.setVisibility(View.GONE);
        giftBoxLine.setVisibility(View.GONE);
        farePrefixTv.setVisibility(View.VISIBLE);
        fareTv.setVisibility(View.VISIBLE);
        hasAddressLayout.setVisibility(View.VISIBLE);
        numEt.setBackgroundColor(Color.WHITE);
        numEt.setGravity(Gravity.RIGHT);
        numEt.setTextSize(14);
        // Five dp of vertical padding is converted to pixels through DisplayInfoUtils, so the
        // label keeps the same spacing on any screen density.
        numEt.setPadding(0, (int) DisplayInfoUtils.getInstance().dp2px(5), 0, (int) DisplayInfoUtils.getInstance().dp2px(5));
        discountCodeEt.setEnabled(false);
        // The cast assumes priceTv sits in a RelativeLayout. Its bottom alignment is swapped for
        // vertical centering so the price lines up with the quantity label.
        RelativeLayout.LayoutParams etLayoutParams = (RelativeLayout.LayoutParams) priceTv.getLayoutParams();
        if (etLayoutParams != null) {
            etLayoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
            etLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            priceTv.setLayoutParams(etLayoutParams);
        }
        // Gives both total views a formatted zero before the order arrives, so they never show
        // empty text while the request is in flight.
        setSumAmount(0);

        // When the payment countdown reaches zero, a CountDownEndEvent is posted for other
        // subscribers and the order is fetched again, so the state the server now reports replaces
        // the pending-payment banner.
        countDownView.setOnCountdownEndListener(cv -> {
            new CountDownEndEvent().post();
            loadData();
        });
    }

    /**
     * Sends no request when orderId is null or empty. Results come back through
     * getOrderInfoSuccess or getOrderInfoFailed.
     */
    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(orderId)) {
            presenter.getOrderInfo(orderId);
        }
    }

    @Override
    @OnClick({2131296831, 2131296597, 2131296536, 2131296822, 2131296776, 2131296824, 2131297047, 2131296777,
            2131296678, 2131296736, 2131297043, 2131296788, 2131297120, 2131296528})
    public void onClick(View v) {
        // Hands every bound click to the BaseActivity handler; the per-view handling lives in
        // onClick2.
        super.onClick(v);
    }

    /**
     * Dispatches by view id. Branches that need order data check orderInfoBean, which stays null
     * until the first successful fetch, so taps before that do nothing.
     */
    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.image:
                if (orderInfoBean != null) {
                    UserDetailActivity.start(getContext(), orderInfoBean.getGoods_user_id());
                }
                break;
            // identifyResult is set only by getIdentifyInfoSuccess with a non-null result. Until
            // then, including for orders where identification is never requested, a retry toast is
            // shown instead of the web page.
            case R.id.identifyDetailsTv:
                if (identifyResult != null) {
                    WebActivity.start(getContext(), "鉴别详情", identifyResult.getContentH5());
                } else {
                    ToastMaker.showShort("暂未查到相关鉴别信息，请稍后重试");
                }
                break;
            case R.id.orderTrackingTv:
                if (orderInfoBean != null) {
                    OrderTrackingActivity.start(getContext(), orderInfoBean, false);
                }
                break;
            // Starts a new listing prefilled with the ordered goods' grass type, weight and level
            // taken from the loaded order.
            case R.id.goToPostOrderTv:
                if (orderInfoBean != null) {
                    GoodsTypeBean goodsTypeBean = new GoodsTypeBean(orderInfoBean.getGoods_grass(),
                            orderInfoBean.getGoods_weight(), orderInfoBean.getGoods_level());
                    PublishActivity.start(getContext(), null, goodsTypeBean);
                }
                break;
            case R.id.commonProblemTv:
                HelpCenterActivity.start(getContext());
                break;
            case R.id.giftBoxIv:
                // The tag is set in setSelectGiftBox to the pack photo path. A one-item LocalMedia
                // list is opened in PictureSelector's external preview at index 0, with download
                // disabled.
                String imagePath = (String) giftBoxIv.getTag();
                if (imagePath != null && !TextUtils.isEmpty(imagePath)) {

                    List<LocalMedia> selectList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imagePath);
                    selectList.add(localMedia);
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, selectList);
                }
                break;
            case R.id.buyNowTv:
                // Requires the agreement checkbox to be ticked; otherwise a toast is shown and the
                // method returns.
                if (!protocolCheck.isChecked()) {
                    ToastMaker.showShort("请勾选买家协议");
                    return;
                }
                if (orderInfoBean != null) {
                    // The payment page opens only when the server supplied an order string. The
                    // analytics event is logged whenever an order is loaded.
                    String orderData = orderInfoBean.getOrder_string();
                    if (!TextUtils.isEmpty(orderData)) {
                        PreOrderInfoBean preOrderInfoBean = new PreOrderInfoBean();
                        preOrderInfoBean.setData(orderData);
                        preOrderInfoBean.setOrderId(orderInfoBean.getOrder_id());
                        PayOrderActivity.start(getContext(), preOrderInfoBean, true, false);
                    }
                    MobclickAgent.onEvent(getContext(), XCConfig.UM_EVENT_ID_ARRAY[14]);
                }
                break;
            case R.id.cancelOrderTv:
                // Result arrives through cancelSuccess or cancelFailed. The analytics event is
                // logged when the request is sent, not when the cancel succeeds.
                if (!TextUtils.isEmpty(orderId)) {
                    presenter.cancelOrder(orderId);
                    MobclickAgent.onEvent(getContext(), XCConfig.UM_EVENT_ID_ARRAY[13]);
                }
                break;
            case R.id.farePrefixTv:
                // The three tip popups share layout_pop_tips and are anchored to the right of the
                // tapped label. Only the vertical offset and the text differ. This one says
                // freight is charged at the actual shipping cost.
                AnyLayer.popup(farePrefixTv)
                        .align(PopupLayer.Align.Direction.HORIZONTAL, PopupLayer.Align.Horizontal.TO_RIGHT, PopupLayer.Align.Vertical.ALIGN_TOP, true)
                        .offsetXdp(-13).offsetYdp(-15)
                        .contentView(R.layout.layout_pop_tips)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .bindData(layer -> {
                            TextView tipsTv = layer.getView(R.id.tipsTv);
                            tipsTv.setText("按照实际的运费进行收取");
                        })
                        .show();
                break;
            case R.id.identifyPrefixTv:
                // Uses a larger upward offset than the other two tips because its text runs to two
                // lines. It states that the identification fee is 1% of the goods total.
                AnyLayer.popup(identifyPrefixTv)
                        .align(PopupLayer.Align.Direction.HORIZONTAL, PopupLayer.Align.Horizontal.TO_RIGHT, PopupLayer.Align.Vertical.ALIGN_TOP, true)
                        .offsetXdp(-13).offsetYdp(-27)
                        .contentView(R.layout.layout_pop_tips)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .bindData(layer -> {
                            TextView tipsTv = layer.getView(R.id.tipsTv);
                            tipsTv.setText("青叶官方鉴别服务，商品\n总价的1%收取");
                        })
                        .show();
                break;
            case R.id.discountPrefixTv:
                // The discount label is only visible when the order carries a code (see
                // setPriceSum), so this tip appears only alongside a code.
                AnyLayer.popup(discountPrefixTv)
                        .align(PopupLayer.Align.Direction.HORIZONTAL, PopupLayer.Align.Horizontal.TO_RIGHT, PopupLayer.Align.Vertical.ALIGN_TOP, true)
                        .offsetXdp(-13).offsetYdp(-15)
                        .contentView(R.layout.layout_pop_tips)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .bindData(layer -> {
                            TextView tipsTv = layer.getView(R.id.tipsTv);
                            tipsTv.setText("按照优惠码类型可在购买时直接抵扣");
                        })
                        .show();
                break;
            case R.id.protocolTv:
                // Opens the buyer agreement page in WebActivity; reached from the protocol text
                // next to the checkbox.
                WebActivity.start(getContext(), "青叶APP买家协议", "https://prod.shop.example/agreement/buyerProtocol");
                break;

            default:
                break;
        }
    }

    @Override
    public void cancelSuccess(int state, String msg) {
        ToastMaker.showShort("取消成功");
        loadData();
        new OrderCancelEvent(true).post();
    }

    @Override
    public void cancelFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    /**
     * The last order returned by the presenter. It is replaced on every success, including with
     * null, and read by onClick2 for navigation and payment.
     */
    private OrderInfoBean orderInfoBean;

    @Override
    public void getOrderInfoSuccess(int state, OrderInfoBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
        if (orderInfoBean != null) {

            int orderState = orderInfoBean.getOrder_state();
            // Each state sets its own subset of visibilities. Any value outside 0 to 5 falls to
            // default and keeps whatever the previous fetch showed.
            switch (orderState) {
                case 0:
                    orderStateTv.setText("您有待支付订单");
                    orderTipsTv.setText("请在剩余支付时间内付款，逾期订单将自动关闭");
                    // The timer starts only for a negative countdown. Its magnitude is taken as
                    // seconds and turned into milliseconds, e.g. -900 gives 900000 ms, which is 15
                    // minutes. Zero or a positive value leaves the timer untouched.
                    long countdown = orderInfoBean.getCountdown();
                    if (countdown < 0) {
                        long crossTime = Math.abs(countdown) * 1000;
                        countDownView.start(crossTime);
                    }
                    orderStateLayout.setVisibility(View.VISIBLE);
                    countDownLayout.setVisibility(View.VISIBLE);
                    cancelOrderTv.setVisibility(View.VISIBLE);
                    buyNowTv.setVisibility(View.VISIBLE);
                    //隐藏
                    identifyDetailsTv.setVisibility(View.GONE);
                    orderTrackingTv.setVisibility(View.GONE);
                    goToPostOrderTv.setVisibility(View.GONE);
                    protocolCheck.setVisibility(View.VISIBLE);
                    protocolTv.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // Stops any running timer so a reload after payment does not fire the
                    // countdown-end reload. Tracking is shown and the payment controls are hidden.
                    countDownView.stop();
                    orderTrackingTv.setVisibility(View.VISIBLE);
                    //隐藏
                    buyNowTv.setVisibility(View.GONE);
                    protocolCheck.setVisibility(View.GONE);
                    protocolTv.setVisibility(View.GONE);
                    orderStateLayout.setVisibility(View.GONE);
                    cancelOrderTv.setVisibility(View.GONE);
                    protocolTv.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    break;
                // Shows identify details and tracking, and hides the repost and payment controls.
                case 2:
                    //隐藏
                    protocolCheck.setVisibility(View.GONE);
                    protocolTv.setVisibility(View.GONE);
                    orderStateLayout.setVisibility(View.GONE);
                    cancelOrderTv.setVisibility(View.GONE);
                    buyNowTv.setVisibility(View.GONE);
                    //显示
                    identifyDetailsTv.setVisibility(View.VISIBLE);
                    orderTrackingTv.setVisibility(View.VISIBLE);
                    goToPostOrderTv.setVisibility(View.GONE);
                    orderStateLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    break;
                // States 3 and 4 share this branch: identify details and repost are shown,
                // tracking is hidden.
                case 3:
                case 4:
                    //隐藏
                    protocolCheck.setVisibility(View.GONE);
                    protocolTv.setVisibility(View.GONE);
                    orderStateLayout.setVisibility(View.GONE);
                    cancelOrderTv.setVisibility(View.GONE);
                    buyNowTv.setVisibility(View.GONE);
                    //显示
                    identifyDetailsTv.setVisibility(View.VISIBLE);
                    orderTrackingTv.setVisibility(View.GONE);
                    goToPostOrderTv.setVisibility(View.VISIBLE);
                    orderStateLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // Stops the timer, shows the closed banner without the countdown, and hides
                    // the whole bottom bar.
                    countDownView.stop();
                    orderStateTv.setText("交易关闭");
                    orderTipsTv.setText("由于您未在有效时间内完成订单，订单已关闭，期待您的再次购买。");
                    protocolCheck.setVisibility(View.GONE);
                    protocolTv.setVisibility(View.GONE);
                    orderStateLayout.setVisibility(View.VISIBLE);
                    cancelOrderTv.setVisibility(View.GONE);
                    countDownLayout.setVisibility(View.GONE);
                    //隐藏
                    bottomLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }


            // Each spec cell shows the value at 18sp on the first line and its label at 12sp on
            // the second; the dimensions are read from resources, so they scale with the device.
            grassTypeTv.setText(new Spanny(orderInfoBean.getGrassType(),
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_18sp)))
                    .append("\n品类", new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_12sp))));
            weightLevelTv.setText(new Spanny(orderInfoBean.getWeight(),
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_18sp)))
                    .append("\n重量等级", new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_12sp))));
            appearanceLevelTv.setText(new Spanny(orderInfoBean.getLevel(),
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_18sp)))
                    .append("\n品相等级", new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_12sp))));


            ImageLoader.userIcon(image, orderInfoBean.getGoods_user_photo());
            titleTv.setText(orderInfoBean.getGoods_user_name());
            titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_place_of_origin, 0);
            // The price is the formatted goods price in bold after a yuan sign, followed by "/"
            // and the goods unit at 12sp.
            Spanny spanny = new Spanny("¥" + BigDecimalUtil.format(orderInfoBean.getGoods_price()), new StyleSpan(Typeface.BOLD))
                    .append("/" + orderInfoBean.getGoods_unit(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_12sp)));

            priceTv.setText(spanny);
            // Only pack_type 1 shows the gift-box count row. Any other type hides it.
            if (orderInfoBean.getPack_type() == 1) {
                giftBoxNumLayout.setVisibility(View.VISIBLE);
                giftBoxNumTv.setVisibility(View.VISIBLE);
                giftBoxNumTv.setText(String.format("%s个", BigDecimalUtil.format(orderInfoBean.getPack_number())));
            } else {
                giftBoxNumLayout.setVisibility(View.GONE);
                giftBoxNumTv.setVisibility(View.GONE);
            }
            // The quantity shown is goods_number times pack_number, multiplied with
            // BigDecimalUtil; e.g. 2 and 3 give 6, then formatted and followed by the unit.
            numEt.setText(String.format("%s%s", BigDecimalUtil.format(BigDecimalUtil.mul(orderInfoBean.getGoods_number(), orderInfoBean.getPack_number())), orderInfoBean.getGoods_unit()));
            setSelectGiftBox(orderInfoBean);
            setPriceSum(orderInfoBean);
            setAddressInfo(orderInfoBean);
            // Identification info is requested only for orders that are neither pending payment
            // (0) nor closed (5). For those two states the details button keeps the visibility set
            // above.
            if (orderInfoBean.getOrder_state() != 0 &&
                    orderInfoBean.getOrder_state() != 5) {
                presenter.getIdentifyInfo(orderId);
            }
        }
    }

    /**
     * Loads the pack photo with the same placeholder for loading and error. The path is kept in
     * the view tag for the preview tap in onClick2.
     */
    private void setSelectGiftBox(OrderInfoBean orderInfoBean) {
        ImageLoader.image(giftBoxIv, orderInfoBean.getPack_photo(), R.mipmap.ic_rect_placeholder,
                R.mipmap.ic_rect_placeholder);
        giftBoxIv.setTag(orderInfoBean.getPack_photo());
        giftBoxTitleTv.setText(orderInfoBean.getPack_title());
        giftBoxDescTv.setText(orderInfoBean.getPack_desc());
        // pack_type 0 shows the free label; every other type shows a per-piece price.
        if (orderInfoBean.getPack_type() == 0) {
            giftBoxPriceTv.setText("免费");
        } else {
            giftBoxPriceTv.setText(String.format("¥%s/个", BigDecimalUtil.format(orderInfoBean.getPack_price())));
        }
    }

    private void setAddressInfo(OrderInfoBean orderInfoBean) {
        // Joins province, city, area and street with no separators.
        detailAddressTv.setText(String.format("%s%s%s%s",
                orderInfoBean.getPlace_province(), orderInfoBean.getPlace_city(),
                orderInfoBean.getPlace_area(), orderInfoBean.getPlace_address()));
        nameTv.setText(orderInfoBean.getPlace_consignee());
        phoneTv.setText(orderInfoBean.getPlace_phone());
    }

    /**
     * Each fee is formatted to two decimals. The total comes straight from total_price rather than
     * being added up here, so the rows and the total both follow the server.
     */
    private void setPriceSum(OrderInfoBean orderInfoBean) {
        priceSumTv.setText(String.format("¥%s", BigDecimalUtil.format(orderInfoBean.getTotal_goods_price(), 2)));
        identifyPriceTv.setText(String.format("¥%s", BigDecimalUtil.format(orderInfoBean.getTotal_appraisal_price(), 2)));
        packagingFeeTv.setText(String.format("¥%s", BigDecimalUtil.format(orderInfoBean.getTotal_pack_price(), 2)));
        fareTv.setText(String.format("¥%s", BigDecimalUtil.format(orderInfoBean.getTotal_freight_price(), 2)));
        discountCodeEt.setText(orderInfoBean.getDiscount_code());
        // The code field and its prefix label are hidden together when the order has no discount
        // code.
        discountCodeEt.setVisibility(TextUtils.isEmpty(orderInfoBean.getDiscount_code()) ? View.GONE : View.VISIBLE);
        discountPrefixTv.setVisibility(TextUtils.isEmpty(orderInfoBean.getDiscount_code()) ? View.GONE : View.VISIBLE);
        setSumAmount(orderInfoBean.getTotal_price());
    }

    /**
     * Writes the same amount to two views: a labelled "总计" line and a bare amount in the bottom
     * bar. Both use #333333 for the label or currency sign and #921722 for the number.
     */
    private void setSumAmount(double sumAmount) {
        Spanny spanny = new Spanny("总计：", new ForegroundColorSpan(Color.parseColor("#333333")))
                .append("¥" + BigDecimalUtil.format(sumAmount, 2), new ForegroundColorSpan(Color.parseColor("#921722")));
        totalAmountTv.setText(spanny);
        Spanny spanny2 = new Spanny("¥", new ForegroundColorSpan(Color.parseColor("#333333")),
                new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_13sp)))
                .append(BigDecimalUtil.format(sumAmount, 2), new ForegroundColorSpan(Color.parseColor("#921722")));
        totalMoneyTv.setText(spanny2);
    }

    @Override
    public void getOrderInfoFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    /**
     * Set only from a non-null successful lookup. A later null result or failure hides the button
     * but keeps the earlier value, which onClick2 still checks.
     */
    private IdentifyInfoBean identifyResult;

    @Override
    public void getIdentifyInfoSuccess(int state, IdentifyInfoBean result) {
        // The details button is visible only when the result carries non-empty H5 content; a null
        // result also hides it.
        if (result != null) {
            this.identifyResult = result;
            if (TextUtils.isEmpty(result.getContentH5())) {
                identifyDetailsTv.setVisibility(View.GONE);
            } else {
                identifyDetailsTv.setVisibility(View.VISIBLE);
            }
        } else {
            identifyDetailsTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getIdentifyInfoFailed(int code, String msg) {
        // Hides the details button so it is not left visible from the state switch without data
        // behind it.
        ToastMaker.showShort(msg);
        identifyDetailsTv.setVisibility(View.GONE);
    }
}
