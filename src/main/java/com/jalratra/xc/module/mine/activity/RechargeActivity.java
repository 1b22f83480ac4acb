/*
 * Lets the user pick one of six preset amounts in a three-column grid and start a wallet recharge.
 * The recharge button sends the selected amount through the presenter. submitSuccess stores the
 * returned order id in orderId, runs the payment on a worker thread and posts the outcome back to
 * the main thread through mHandler. onPayResult then asks the presenter either to confirm or to
 * cancel that same orderId. A confirmed recharge posts a WalletAmountChangeEvent and closes the
 * screen. orderId is assigned before the thread starts, so it is already set when onPayResult
 * reads it.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.WalletAmountChangeEvent;
import com.jalratra.xc.module.mine.adapter.RechargeListAdapter;
import com.jalratra.xc.module.mine.model.PreRechargeBean;
import com.jalratra.xc.module.mine.model.RechargeAmountBean;
import com.jalratra.xc.module.mine.presenter.RechargePresenter;
import com.jalratra.xc.module.mine.view.RechargeView;
import com.jalratra.xc.module.order.model.PayResult;
import com.jalratra.xc.ui.toast.ToastMaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 钱包充值：选择金额 → wallet/recharge 取得支付宝订单 → 支付宝支付。Paid (9000) reports the result
 * (wallet/rechargeResult) and refreshes the wallet; anything else closes the trade (wallet/closeWalletTrade).
 */
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView {

    /**
     * Preset amounts, kept as strings and passed unchanged to rechargeSubmit; the first one starts
     * selected.
     */
    private static final String[] AMOUNTS = {"100", "200", "500", "1000", "2000", "5000"};

    private RechargeListAdapter mAdapter;
    /**
     * Bound to the main looper so the pay result, which arrives on the worker thread, reaches
     * onPayResult on the UI thread; onDestroy clears its pending posts.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Order id from the latest submitSuccess; both rechargeResult and cancelRecharge reuse it.
     */
    private String orderId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected RechargePresenter initPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected void initView() {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new RechargeListAdapter();
        rv.setAdapter(mAdapter);
        List<RechargeAmountBean> list = new ArrayList<>();
        for (int i = 0; i < AMOUNTS.length; i++) {
            // Only index 0 gets true, so the button already has a selection before any tap.
            list.add(new RechargeAmountBean(AMOUNTS[i], i == 0));
        }
        mAdapter.setList(list);
        // Single choice: clear every flag, then mark the tapped row, and redraw the whole list
        // because any row may have changed.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (RechargeAmountBean bean : mAdapter.getData()) {
                bean.setSelected(false);
            }
            mAdapter.getData().get(position).setSelected(true);
            mAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.rechargeTv).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.rechargeTv) {
            // Sends the first selected amount and returns; the toast below is reached only when no
            // row is selected.
            for (RechargeAmountBean bean : mAdapter.getData()) {
                if (bean.isSelected()) {
                    presenter.rechargeSubmit(bean.getAmount());
                    return;
                }
            }
            ToastMaker.showShort("请选择充值金额");
        }
    }

    @Override
    public void submitSuccess(int pos, PreRechargeBean data) {
        // A null bean or an empty order string leaves nothing to pay, so no payment thread is
        // started and orderId keeps its old value.
        if (data == null || TextUtils.isEmpty(data.getData())) {
            ToastMaker.showShort("充值订单创建失败");
            return;
        }
        orderId = data.getOrderId();
        String orderString = data.getData();
        // payV2 blocks until the payment ends, so it runs on its own thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(this).payV2(orderString, true);
            // Handed back through mHandler because onPayResult shows toasts and calls the
            // presenter.
            mHandler.post(() -> onPayResult(new PayResult(result)));
        }).start();
    }

    private void onPayResult(PayResult result) {
        // The payment can end after the user has left the screen; returning here skips the toasts
        // and the presenter calls for a closing activity.
        if (isFinishing() || isDestroyed()) return;
        if (TextUtils.equals(result.getResultStatus(), "9000")) {
            presenter.rechargeResult(orderId);
        } else {
            ToastMaker.showShort("支付失败");
            // Any status other than 9000 cancels the order. For example, a null result map gives a
            // null status, TextUtils.equals(null, "9000") is false, and the code lands here.
            presenter.cancelRecharge(orderId);
        }
    }

    @Override
    public void submitFailed(int pos, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void resultSuccess(int pos, String msg) {
        ToastMaker.showShort("充值成功");
        // The balance-change event is posted before finish so its listeners get it even though
        // this screen closes.
        new WalletAmountChangeEvent(true).post();
        finish();
    }

    @Override
    public void resultFailed(int pos, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void cancelSuccess(int pos, String msg) {
    }

    @Override
    public void cancelFailed(int pos, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // Drops pay results that are already queued; a post made after this still meets the
        // isFinishing check in onPayResult.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
