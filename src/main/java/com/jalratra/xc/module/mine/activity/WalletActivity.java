/*
 * Shows the wallet balance and a paged list of coupons, with entries to recharge, withdraw and a
 * bill list. loadData requests the balance and the first coupon page. The presenter answers
 * through getDataSuccess or getDataFailed and getCouponsSuccess or getCouponsFailed. pageNum is
 * the only paging state: it is reset to 1 before a fresh load and incremented after each
 * successful page, so it names the next page to ask for. A WalletAmountChangeEvent whose isChange
 * is true reloads both the balance and the list.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.WalletAmountChangeEvent;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.mine.adapter.CouponsListAdapter;
import com.jalratra.xc.module.mine.model.CouponsListBean;
import com.jalratra.xc.module.mine.model.WalletDataBean;
import com.jalratra.xc.module.mine.presenter.WalletPresenter;
import com.jalratra.xc.module.mine.view.WalletView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.statusbarcompat.StatusBarCompat;

public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.couponsList)
    RecyclerView couponsList;

    private CouponsListAdapter listAdapter;
    /**
     * Next coupon page to request, starting at 1. Page 1 results replace the list, and later pages
     * are appended.
     */
    private int pageNum = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeSuccess(WalletAmountChangeEvent event) {
        // A null event, or one with isChange false, leaves the screen as it is.
        if (event != null && event.isChange()) {
            loadData();
        }
    }

    @Override
    protected WalletPresenter initPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        abc.setOnRightTextClickListener((view) -> ClickHelper.onlyFirstIgnoreView(view, (v -> BillListActivity.start(getContext()))));
        couponsList.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new CouponsListAdapter();
        // Load-more starts disabled so it cannot fire before the first page arrives.
        // getCouponsSuccess enables it once page 1 is in.
        listAdapter.getLoadMoreModule().setAutoLoadMore(true);
        listAdapter.getLoadMoreModule().setEnableLoadMore(false);
        listAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        listAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getCouponsList(pageNum));
        couponsList.setAdapter(listAdapter);
        // Any child click in a coupon row opens MainActivity with argument 1, whatever the
        // position.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> MainActivity.start(getContext(), 1));
        // Retry from the empty or error view reloads only the coupon list from page 1, not the
        // balance.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            pageNum = 1;
            presenter.getCouponsList(pageNum);
        });
    }

    @Override
    protected void loadData() {
        presenter.getBalanceData();
        pageNum = 1;
        presenter.getCouponsList(pageNum);
    }

    @Override
    @OnClick({R.id.toRechargeLayout, R.id.toWithdrawLayout})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.toRechargeLayout:
                RechargeActivity.start(getContext());
                break;
            case R.id.toWithdrawLayout:
                // The withdraw amount is read back from the balance text, so that text must stay
                // parseable by Double.parseDouble.
                String amount = balanceTv.getText().toString();
                // Example: "0.00" parses to 0 and shows the toast. An empty text skips the check
                // and opens WithdrawActivity with an empty amount.
                if (!TextUtils.isEmpty(amount) && Double.parseDouble(amount) <= 0) {
                    ToastMaker.showShort("可提现金额为0");
                } else {
                    WithdrawActivity.start(getContext(), amount);
                }
                break;
        }
    }

    @Override
    public void getDataSuccess(int id, WalletDataBean bean) {
        if (bean != null) {
            balanceTv.setText(BigDecimalUtil.format(bean.getAmount(), 2));
        }
    }

    @Override
    public void getDataFailed(int id, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getCouponsSuccess(int id, CouponsListBean bean) {
        if (bean != null) {
            List<CouponsListBean.ListBean> list = bean.getList();
            // Page 1 replaces the list, turns load-more on and picks the empty or content state.
            if (pageNum == 1) {
                listAdapter.setList(list);
                listAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (list.isEmpty()) {
                    MultiStateUtils.toEmpty(msv, true);
                } else {
                    MultiStateUtils.toContent(msv);
                }
            } else {
                listAdapter.addData(list);
                listAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // The end check assumes 20 items per page. Example: with a total of 45, pages 1 and 2
            // give 20 and 40, both below it, and page 3 gives 60, which ends loading.
            if (pageNum * 20 >= bean.getTotal()) {
                listAdapter.getLoadMoreModule().loadMoreEnd();
            }
            // Incremented after each success, so the load-more listener requests the following
            // page.
            pageNum++;
        } else {
            // A null bean shows the empty state even for later pages.
            MultiStateUtils.toEmpty(msv, true);
        }
    }

    @Override
    public void getCouponsFailed(int id, String msg) {
        ToastMaker.showShort(msg);
        // A failed first page shows the error view. A failed later page keeps its rows and marks
        // load-more failed, with pageNum unchanged, so a retry asks for the same page.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            listAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
