/*
 * Runs an order payment screen with two routes: an app payment through the PayTask SDK on a worker
 * thread, or a balance payment confirmed with a payment password typed into a split edit box. The
 * start extras decide the mode. In out-store mode the payment string already sits in preOrderInfo,
 * the countdown is a fixed ten minutes and success is checked through presenter.outStorePayResult.
 * Otherwise the order is fetched through the presenter, whose countdown and state drive the page.
 * Presenter callbacks and the SDK result, which returns through mHandler, open the success or
 * retry dialogs, and going back before paying shows the retry dialog.
 */
package com.jalratra.xc.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alipay.sdk.app.PayTask;
import com.king.view.splitedittext.SplitEditText;
import com.jalratra.xc.R;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.OrderPaySuccessEvent;
import com.jalratra.xc.http.XCApi;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.mine.activity.PaymentSettingActivity;
import com.jalratra.xc.module.order.model.OrderInfoBean;
import com.jalratra.xc.module.order.model.PayResult;
import com.jalratra.xc.module.order.model.PreOrderInfoBean;
import com.jalratra.xc.module.order.presenter.OrderInfoPresenter;
import com.jalratra.xc.module.order.view.OrderInfoView;
import com.jalratra.xc.module.seller.activity.StoreOrderListActivity;
import com.jalratra.xc.ui.dialog.TipDialog;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.InputMethodUtils;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.widget.Spanny;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.statusbarcompat.StatusBarCompat;

public class PayOrderActivity extends BaseActivity<OrderInfoPresenter> implements OrderInfoView {

    @BindView(R.id.abc)
    ActionBarCommon actionBar;
    @BindView(R.id.amountTv)
    TextView amountTv;
    @BindView(R.id.countDownView)
    CountdownView countDownView;
    @BindView(R.id.startPay)
    TextView startPay;
    @BindView(R.id.aliPayLayout)
    LinearLayout aliPayLayout;
    @BindView(R.id.balancePayLayout)
    LinearLayout balancePayLayout;
    @BindView(R.id.aliPayCheck)
    CheckBox aliPayCheck;
    @BindView(R.id.balanceCheck)
    CheckBox balanceCheck;

    /**
     * 支付宝支付结果
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built as a field during construction, so it is bound to the looper of the thread that
     * creates the activity; this lets the result posted by startPay's worker thread update views
     * there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult result = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = result.getResult();
                    String resultStatus = result.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only this success branch sets the flag, so onBackPressed lets out-store
                        // mode leave directly only after an SDK payment, not after a balance
                        // payment.
                        payResultStatus = true;
                        ToastMaker.showShort("支付成功");
                        if (isFromOutStore) {
                            if (preOrderInfo != null && !TextUtils.isEmpty(preOrderInfo.getOrderId())) {
                                // The server is asked for the out-store result one second later;
                                // outStorePayResult shows the success dialog only when its code
                                // equals SUCCESS.
                                postDelayed(() -> presenter.outStorePayResult(preOrderInfo.getOrderId()), 1000);
                            }
                        } else {
                            // Reloading with isUpdateResult true makes getOrderInfoSuccess show
                            // the success dialog once order_state is no longer 0.
                            loadOrderInfo(true);
                            new OrderPaySuccessEvent(true).post();
                        }
                    } else {
                        payResultStatus = false;
                        // 判断resultStatus 为非9000则代表可能支付失败
                        ToastMaker.showShort("支付失败");
                        // The retry dialog lets the user pay again or cancel, with its own
                        // countdown copied from the page's.
                        showPayTips();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
    /**
     * Null until getOrderInfoSuccess stores a fetched order; when set it wins over preOrderInfo
     * for the amount and order id. In out-store mode nothing ever fetches it, so it stays null
     * there.
     */
    private OrderInfoBean orderInfo;
    private boolean isFromOrderDetail;
    boolean isFromOutStore;
    /**
     * Read from the intent in initView and null if the extra is absent, so every use checks it
     * first.
     */
    PreOrderInfoBean preOrderInfo;

    /**
     * The extra keys written here must match the ones read back in initView.
     */
    public static void start(Context context, PreOrderInfoBean orderInfoBean, boolean isFromOrderDetail, boolean isFromOutStore) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("preOrderInfo", orderInfoBean);
        intent.putExtra("isFromOrderDetail", isFromOrderDetail);
        intent.putExtra("isFromOutStore", isFromOutStore);
        context.startActivity(intent);
    }

    @Override
    protected OrderInfoPresenter initPresenter() {
        return new OrderInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        actionBar.setOnLeftIconClickListener(v -> onBackPressed());
        if (getIntent() != null) {
            // Read back as Serializable, so the bean passed to start must be Serializable for this
            // cast to get it.
            preOrderInfo = (PreOrderInfoBean) getIntent().getSerializableExtra("preOrderInfo");
            isFromOrderDetail = getIntent().getBooleanExtra("isFromOrderDetail", false);
            isFromOutStore = getIntent().getBooleanExtra("isFromOutStore", false);
        }
        // When the countdown ends, loadData refetches the order in normal mode; in out-store mode
        // loadData does nothing.
        countDownView.setOnCountdownEndListener(cv -> loadData());
        // The two boxes act as a radio pair. setChecked notifies only on a change, so one round
        // ends it: checking aliPayCheck sets balanceCheck false, whose listener sets aliPayCheck
        // true again, which is no change.
        aliPayCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            balanceCheck.setChecked(!isChecked);
            if (orderInfo != null) {
                // The amount is redrawn so the pay button's label names the method that is now
                // checked.
                setAmountText(String.valueOf(orderInfo.getTotal_price()));
            } else {
                if (preOrderInfo != null && !TextUtils.isEmpty(preOrderInfo.getAmount()))
                    setAmountText(preOrderInfo.getAmount());
            }
        });
        balanceCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            aliPayCheck.setChecked(!isChecked);
            if (orderInfo != null) {
                setAmountText(String.valueOf(orderInfo.getTotal_price()));
            } else {
                if (preOrderInfo != null && !TextUtils.isEmpty(preOrderInfo.getAmount()))
                    setAmountText(preOrderInfo.getAmount());
            }
        });
        if (isFromOutStore) {
            // 10 * 60 * 1000 = 600000 ms, ten minutes; in normal mode the countdown length comes
            // from the server in getOrderInfoSuccess.
            countDownView.start(10 * 60 * 1000);
            if (preOrderInfo != null && !TextUtils.isEmpty(preOrderInfo.getAmount()))
                setAmountText(preOrderInfo.getAmount());
        }
    }

    @Override
    protected void loadData() {
        // Out-store orders are not fetched; their amount was already shown from preOrderInfo in
        // initView.
        if (!isFromOutStore)
            loadOrderInfo(false);
    }

    /**
     * isUpdateResult is handed back to getOrderInfoSuccess. It is true only after a payment, so
     * the first load never opens the success dialog.
     */
    private void loadOrderInfo(boolean isUpdateResult) {
        if (preOrderInfo != null && !TextUtils.isEmpty(preOrderInfo.getOrderId()))
            presenter.getOrderInfo(preOrderInfo.getOrderId(), isUpdateResult);
    }

    @OnClick({R.id.startPay, R.id.aliPayLayout, R.id.balancePayLayout})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        // Tapping a method's row only checks its box; the checkbox listeners uncheck the other box
        // and refresh the label.
        switch (v.getId()) {
            case R.id.aliPayLayout:
                aliPayCheck.setChecked(true);
                break;
            case R.id.balancePayLayout:
                balanceCheck.setChecked(true);
                break;
            case R.id.startPay:
                if (aliPayCheck.isChecked()) {
                    // In out-store mode the payment string in preOrderInfo goes straight to the
                    // SDK. Otherwise the server is called first, and its success message carries
                    // the string that selPaymentAndPaySuccess passes to startPay.
                    if (isFromOutStore) {
                        if (preOrderInfo != null) startPay(preOrderInfo.getData());
                    } else {
                        if (preOrderInfo != null) {
                            // This screen passes 1 with an empty password for the app route; the
                            // balance route passes 0 with the typed password.
                            presenter.selPaymentAndPay(preOrderInfo.getOrderId(), 1, "", isFromOutStore, preOrderInfo.getAmount());
                            umEvent("支付宝支付", preOrderInfo.getAmount());
                        }
                    }
                } else if (balanceCheck.isChecked()) {
                    // A user who is not logged in gets no response to the tap.
                    if (UserUtils.getInstance().isLogin()) {
                        if (UserUtils.getInstance().getLoginBean().hasPwd()) {
                            // Balance payment takes two dialogs: this bottom sheet shows the order
                            // id and amount, and its confirm button opens the password dialog and
                            // dismisses itself.
                            AnyLayer.dialog(getContext())
                                    .contentView(R.layout.layout_dialog_withdraw)
                                    .backgroundColorRes(R.color.dialog_bg)
                                    .gravity(Gravity.BOTTOM)
                                    .animStyle(DialogLayer.AnimStyle.BOTTOM)
                                    .cancelableOnTouchOutside(false)
                                    .cancelableOnClickKeyBack(false)
                                    .bindData(layer -> {
                                        ((TextView) layer.getView(R.id.titleTv)).setText("订单编号");
                                        ((TextView) layer.getView(R.id.subTitleTv)).setText("支付金额");
                                        ((TextView) layer.getView(R.id.confirmTv)).setText("立即支付");
                                        // This local shadows the field. The reused withdraw layout
                                        // is relabelled above, so amountTv shows the order id and
                                        // handlingFeeTv shows the amount.
                                        TextView amountTv = layer.getView(R.id.amountTv);
                                        TextView handlingFeeTv = layer.getView(R.id.handlingFeeTv);
                                        if (orderInfo != null) {
                                            amountTv.setText(orderInfo.getOrder_id());
                                            handlingFeeTv.setText(String.format("%s元", BigDecimalUtil.format(orderInfo.getTotal_price(), 2)));
                                        } else if (preOrderInfo != null) {
                                            amountTv.setText(preOrderInfo.getOrderId());
                                            if (!TextUtils.isEmpty(preOrderInfo.getAmount()))
                                                handlingFeeTv.setText(String.format("%s元", BigDecimalUtil.format(Double.parseDouble(preOrderInfo.getAmount()), 2)));
                                        }
                                    })
                                    .onClick((layer, view) -> {
                                        MobclickAgent.onEvent(PayOrderActivity.this, XCConfig.UM_EVENT_ID_ARRAY[3]);
                                        AnyLayer.dialog(getContext())
                                                .contentView(R.layout.layout_dialog_input_pay_password)
                                                .backgroundColorRes(R.color.dialog_bg)
                                                .gravity(Gravity.CENTER)
                                                .animStyle(DialogLayer.AnimStyle.ZOOM)
                                                .cancelableOnTouchOutside(false)
                                                .cancelableOnClickKeyBack(false)
                                                .bindData(layer1 -> {
                                                    TextView tv = (TextView) layer1.getView(R.id.amountTv);
                                                    if (orderInfo != null) {
                                                        tv.setText(BigDecimalUtil.format(orderInfo.getTotal_price(), 2));
                                                    } else if (preOrderInfo != null) {
                                                        if (!TextUtils.isEmpty(preOrderInfo.getAmount()))
                                                            tv.setText(BigDecimalUtil.format(Double.parseDouble(preOrderInfo.getAmount()), 2));
                                                    }
                                                    SplitEditText splitEditText = layer1.getView(R.id.splitEditText);
                                                    // When the whole password is entered it is submitted
                                                    // with pay type 0. Then the keyboard is hidden and
                                                    // the dialog closed, and the result arrives in
                                                    // selPaymentAndPaySuccess or selPaymentAndPayFailed.
                                                    splitEditText.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {
                                                        @Override
                                                        public void onTextInputCompleted(String text) {
                                                            if (preOrderInfo != null) {
                                                                presenter.selPaymentAndPay(preOrderInfo.getOrderId(), 0, text, isFromOutStore, preOrderInfo.getAmount());
                                                                umEvent("余额支付", preOrderInfo.getAmount());
                                                            }
                                                            if (InputMethodUtils.isShow(splitEditText)) {
                                                                InputMethodUtils.hide(splitEditText);
                                                            }
                                                            layer1.dismiss();
                                                        }
                                                    });
                                                })
                                                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                                                    @Override
                                                    public void onShow(Layer layer) {
                                                        MobclickAgent.onEvent(getContext(), XCConfig.UM_EVENT_ID_ARRAY[4]);
                                                        DialogLayer layer1 = (DialogLayer) layer;
                                                        SplitEditText splitEditText = layer.getView(R.id.splitEditText);
                                                        layer1.compatSoftInput(true, R.id.splitEditText);
                                                        splitEditText.setOnFocusChangeListener((v, hasFocus) -> {
                                                            if (!hasFocus) {
                                                                InputMethodUtils.hide(splitEditText);
                                                            }
                                                        });
                                                        // Focus is requested first, then the soft keyboard
                                                        // is toggled 200 ms later from the timer's thread.
                                                        // The task cancels its timer after its one run so
                                                        // the timer thread ends.
                                                        splitEditText.requestFocus();
                                                        Timer timer = new Timer();
                                                        timer.schedule(new TimerTask() {
                                                            @Override
                                                            public void run() {
                                                                InputMethodManager inputManager = (InputMethodManager) splitEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                                                timer.cancel();
                                                            }
                                                        }, 200);
                                                    }

                                                    @Override
                                                    public void onDismiss(Layer layer) {
                                                        // Hides the keyboard whichever way the dialog
                                                        // closes, including the closeIv button.
                                                        InputMethodUtils.hide((SplitEditText) layer.getView(R.id.splitEditText));
                                                    }
                                                })
                                                .onClickToDismiss(new int[]{R.id.closeIv})
                                                .show();
                                        layer.dismiss();
                                    }, R.id.confirmTv)
                                    .onClickToDismiss(new int[]{R.id.closeIv})
                                    .show();
                        } else {
                            // Without a payment password the balance route stops here and offers
                            // to open the payment settings screen.
                            TipDialog.with(getContext()).message("您未设置支付密码，请先前往设置后，再进行购买。")
                                    .yesText("确定")
                                    .noText("取消")
                                    .onYes(yesView -> PaymentSettingActivity.start(getContext())).show();
                        }

                    }
                }
                break;
            default:
        }
    }

    /**
     * Sends one analytics event whose attributes are the page title, the payment type label and
     * the amount string exactly as given.
     */
    final void umEvent(String type, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_title", XCConfig.UM_EVENT_ID_DESC_ARRAY[2]);
        map.put("page_submit_payment_type", type);
        map.put("page_submit_order_total_price", value);
        MobclickAgent.onEventObject(PayOrderActivity.this, XCConfig.UM_EVENT_ID_ARRAY[2], map);
    }

    private Thread thread;

    /**
     * payV2 blocks until the payment flow finishes, so it runs on a new thread. Its result map is
     * sent to mHandler as an SDK_PAY_FLAG message.
     */
    private void startPay(String orderInfo) {
        thread = new Thread(() -> {
            // Inside the lambda, this is the activity, which PayTask receives as its activity.
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // the handler is cleared in onDestroy while the payment may still be running
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        });
        thread.start();
    }

    /**
     * A null bean marks the out-store or balance out-store path. The dialog then takes the order
     * id and amount from preOrderInfo, changes the tip text and hides the pay time.
     */
    private void showPaySuccessDialog(OrderInfoBean orderInfoBean) {
        MobclickAgent.onEvent(PayOrderActivity.this, XCConfig.UM_EVENT_ID_ARRAY[6]);
        AnyLayer.dialog(getContext())
                .contentView(R.layout.layout_dialog_pay_success)
                .backgroundColorRes(R.color.dialog_bg)
                .animStyle(DialogLayer.AnimStyle.ZOOM)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    TextView orderIdTv = layer.getView(R.id.orderIdTv);
                    TextView orderAmountTv = layer.getView(R.id.orderAmountTv);
                    TextView payTimeTv = layer.getView(R.id.payTimeTv);
                    if (orderInfoBean != null) {
                        orderIdTv.setText(String.format("订单编号：%s", orderInfoBean.getOrder_id()));
                        orderAmountTv.setText(String.format("支付金额：%s元", orderInfoBean.getTotal_price()));
                        payTimeTv.setText(String.format("支付时间：%s", orderInfoBean.getOrder_pay_time()));
                    } else if (preOrderInfo != null) {
                        TextView paySuccessTips = layer.getView(R.id.paySuccessTips);
                        paySuccessTips.setText("恭喜您支付成功，\n您可以在出库记录中看到订单状态。");
                        orderIdTv.setText(String.format("订单编号：%s", preOrderInfo.getOrderId()));
                        if (!TextUtils.isEmpty(preOrderInfo.getAmount()))
                            orderAmountTv.setText(String.format("支付金额：%s元", BigDecimalUtil.format(Double.parseDouble(preOrderInfo.getAmount()), 2)));
                        payTimeTv.setVisibility(View.GONE);
                    }
                })
                .onClick((layer, view) -> {
                    // Cancel opens the main screen. Confirm opens the store order list with 1 in
                    // out-store mode, the order list with 0 when not opened from an order detail,
                    // and nothing extra from an order detail; each confirm then finishes this
                    // screen. Each click dismisses the dialog.
                    switch (view.getId()) {
                        case R.id.cancelTv:
                            MainActivity.start(getContext());
                            break;
                        case R.id.confirmTv:
                            if (isFromOrderDetail || isFromOutStore) {
                                if (isFromOutStore) {
                                    StoreOrderListActivity.start(getContext(), 1);
                                }
                            } else {
                                OrderListActivity.start(getContext(), 0);
                            }
                            finish();
                            break;
                    }
                    layer.dismiss();
                }, R.id.cancelTv, R.id.confirmTv)
                .show();
    }

    /**
     * Shown after a failed SDK payment and on every back press that is not allowed to leave
     * directly.
     */
    private void showPayTips() {
        MobclickAgent.onEvent(PayOrderActivity.this, XCConfig.UM_EVENT_ID_ARRAY[8]);
        AnyLayer.dialog(getContext())
                .contentView(R.layout.layout_dialog_pay_tips)
                .backgroundColorRes(R.color.dialog_bg)
                .animStyle(DialogLayer.AnimStyle.ZOOM)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    CountdownView countDownView = layer.getView(R.id.countDownView);
                    // this.countDownView is the page's countdown, so the dialog resumes from the
                    // page's remaining time instead of starting fresh.
                    countDownView.start(this.countDownView.getRemainTime());
                    View tipsView = layer.getView(R.id.tips);
                    if (isFromOutStore) tipsView.setVisibility(View.GONE);
                })
                .onClick((layer, view) -> {
                    switch (view.getId()) {
                        case R.id.cancelTv:
                            // Cancel depends on the mode. Out-store mode cancels the order on the
                            // server, and outStoreCancel then finishes. From an order detail the
                            // screen just finishes. Otherwise the order list opens before
                            // finishing.
                            if (isFromOrderDetail || isFromOutStore) {
                                if (isFromOutStore) {
                                    if (preOrderInfo != null && !TextUtils.isEmpty(preOrderInfo.getOrderId()))
                                        presenter.outStoreCancel(preOrderInfo.getOrderId());
                                } else {
                                    finish();
                                }
                            } else {
                                OrderListActivity.start(getContext(), 0);
                                finish();
                            }
                            break;
                        case R.id.confirmTv:
                            // Confirm retries by clicking the pay button again with the same
                            // checked method; in out-store mode confirm only closes the dialog.
                            if (!isFromOutStore)
                                startPay.performClick();
                            break;
                    }
                    layer.dismiss();
                }, R.id.cancelTv, R.id.confirmTv)
                .show();
    }

    @Override
    public void getOrderInfoSuccess(int code, OrderInfoBean orderInfoBean, boolean isUpdateResult) {
        if (orderInfoBean != null) {
            this.orderInfo = orderInfoBean;
            setAmountText(String.valueOf(orderInfoBean.getTotal_price()));
            long remainTime = orderInfoBean.getCountdown();
            // An unpaid order (state 0) with a negative countdown restarts the timer. The value is
            // seconds, so -300 gives 300 * 1000 = 300000 ms, five minutes. A zero or positive
            // countdown leaves the timer as it was.
            if (remainTime < 0 && orderInfoBean.getOrder_state() == 0) {
                remainTime = Math.abs(remainTime) * 1000;
                countDownView.start(remainTime);
            }
            // A changed state opens the success dialog only on reloads made after paying.
            if (orderInfoBean.getOrder_state() != 0 && isUpdateResult) {
                showPaySuccessDialog(orderInfoBean);
            }
        }
    }

    @Override
    public void getOrderInfoFailed(int code, String message) {
        ToastMaker.showShort(message);
    }

    @Override
    public void selPaymentAndPaySuccess(int code, String message) {
        // On the app route the success message is the payment string for the SDK. On the balance
        // route the payment is already done, so the order is reloaded or, out-store, the success
        // dialog opens at once.
        if (aliPayCheck.isChecked()) {
            startPay(message);
        } else {
            if (isFromOutStore) {
                showPaySuccessDialog(null);
            } else {
                loadOrderInfo(true);
                new OrderPaySuccessEvent(true).post();
            }
        }
    }

    /**
     * Draws the ¥ sign at the 30sp size and the formatted amount at the 44sp size, then labels the
     * pay button with the checked method and the same amount. The amount string must parse as a
     * double.
     */
    private void setAmountText(String amount) {
        Spanny spanny = new Spanny("¥",
                new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_30sp)))
                .append(BigDecimalUtil.format(Double.parseDouble(amount), 2),
                        new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_44sp)));
        amountTv.setText(spanny);
        startPay.setText(String.format("%s%s", aliPayCheck.isChecked() ? "支付宝" : "余额", String.format("支付  ¥%s", BigDecimalUtil.format(Double.parseDouble(amount), 2))));
    }

    @Override
    public void selPaymentAndPayFailed(int code, String message) {
        ToastMaker.showShort(message);
    }

    @Override
    public void outStoreCancel(int code, String message) {
        ToastMaker.showShort(message);
        finish();
    }

    @Override
    public void outStorePayResult(int code, String message) {
        // The server message is toasted whether or not the code is SUCCESS.
        if (code == XCApi.ApiCode.SUCCESS) {
            showPaySuccessDialog(null);
        }
        ToastMaker.showShort(message);
    }

    @Override
    public void onBackPressed() {
        // Only an out-store screen with a successful SDK payment exits on back; every other case
        // shows the retry dialog.
        if (payResultStatus && isFromOutStore) {
            super.onBackPressed();
            return;
        }
        showPayTips();
    }

    private boolean payResultStatus = false;

    /**
     * Pending messages are dropped and mHandler is cleared, so a worker thread that finishes later
     * finds null and skips sending. The payment thread is also interrupted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
