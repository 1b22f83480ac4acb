/*
 * Lets the user withdraw part of a balance, handed in at start, to a chosen account. initView
 * reads the balance, enables input only when it is positive, and shows a 1% fee or an over-limit
 * note as an amount is typed. loadData asks the presenter for the account list, and its callback
 * shows the default account; event bus messages either swap in a picked account or reload the
 * list. The withdraw button checks account, amount and limit, confirms in a bottom dialog and then
 * sends the request, and on success the stored balance is lowered by the sum withdrawn.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.AccountChangeEvent;
import com.jalratra.xc.event.AccountEmptyEvent;
import com.jalratra.xc.event.WalletAmountChangeEvent;
import com.jalratra.xc.module.order.model.AliAccountListBean;
import com.jalratra.xc.module.order.presenter.AliAccountPresenter;
import com.jalratra.xc.module.order.view.AliAccountView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.IntInputFilter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * @desc 提现
 */
public class WithdrawActivity extends BaseActivity<AliAccountPresenter> implements AliAccountView {
    @BindView(R.id.emptyAccountTv)
    View emptyAccountTv;
    @BindView(R.id.accountLayout)
    View accountLayout;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.icCardNumTv)
    TextView icCardNumTv;
    @BindView(R.id.handlingFeeTv)
    TextView handlingFeeTv;
    @BindView(R.id.withdrawEt)
    EditText withdrawEt;
    @BindView(R.id.withdrawAllTv)
    TextView withdrawAllTv;
    @BindView(R.id.withdrawTv)
    TextView withdrawTv;
    /**
     * The balance as text, and the upper limit for typed amounts; it starts at "0.00", is replaced
     * by the start extra and is lowered after each successful withdrawal.
     */
    private String amount = "0.00";
    /**
     * Account a withdrawal goes to; null means none is chosen, and the withdraw button then only
     * shows a prompt.
     */
    private AliAccountListBean defaultAccount;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(AccountChangeEvent event) {
        if (event != null) {
            // A null bean only reloads the list, which selects the default account again; a given
            // bean is shown directly as the selection.
            if (event.getChangeBean() == null) {
                loadData();
            } else {
                setSelectAccountData(event.getChangeBean());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(AccountEmptyEvent event) {
        if (event != null) {
            loadData();
        }
    }

    /**
     * The balance travels as a string under the "amount" extra, which initView reads back.
     */
    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected AliAccountPresenter initPresenter() {
        return new AliAccountPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        if (getIntent() != null) {
            // Parsed as a double just below; an empty string counts as a zero balance.
            amount = getIntent().getStringExtra("amount");
        }
        // Until the account list arrives, the add-account prompt is shown instead of an account.
        emptyAccountTv.setVisibility(View.VISIBLE);
        accountLayout.setVisibility(View.GONE);
        double dAmount = TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
        // E.g. a balance of "0.00" gives 0, so the field, withdraw-all and withdraw button all
        // start disabled.
        withdrawEt.setEnabled(dAmount > 0);
        withdrawAllTv.setEnabled(dAmount > 0);
        withdrawTv.setEnabled(dAmount > 0);
        // setFilters replaces any filters the layout set on this field.
        withdrawEt.setFilters(new InputFilter[]{new IntInputFilter()});
        withdrawEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (TextUtils.isEmpty(content)) {
                    handlingFeeTv.setVisibility(View.GONE);
                } else {
                    handlingFeeTv.setVisibility(View.VISIBLE);
                    // E.g. with a balance of 100, typing 150 shows the limit note, while typing 50
                    // shows a fee computed as 50 × 0.01.
                    if (exceedsBalance(content)) {
                        handlingFeeTv.setText("超出可提现金额上限");
                    } else {
                        handlingFeeTv.setText(String.format("手续费：%s元", BigDecimalUtil.mul(content, "0.01")));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        presenter.getAccountList();
    }

    /**
     * The annotation ties the four clickable views to this method; the switch by view id is in
     * onClick2.
     */
    @OnClick({R.id.emptyAccountTv, R.id.accountLayout, R.id.withdrawAllTv, R.id.withdrawTv})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.emptyAccountTv:
            case R.id.accountLayout:
                AliAccountListActivity.start(getContext());
                break;
            case R.id.withdrawAllTv:
                if (!TextUtils.isEmpty(amount)) {
                    // setText fires the watcher, so the fee line updates as if the full balance
                    // had been typed.
                    withdrawEt.setText(BigDecimalUtil.format(Double.parseDouble(amount)));
                }
                break;
            case R.id.withdrawTv:
                if (defaultAccount == null) {
                    ToastMaker.showShort("请选择提现到账账号");
                    return;
                }
                // This local shadows the balance field: from here on amount is the typed text, and
                // exceedsBalance still compares it with the field.
                String amount = withdrawEt.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    ToastMaker.showShort("请输入提现金额");
                    return;
                }
                if (exceedsBalance(amount)) {
                    ToastMaker.showShort("超出可提现金额上限");
                    return;
                }
                // The dialog shows the amount and its 1% fee; only confirm sends the request,
                // while the close icon, back key or a tap outside dismiss it without one.
                AnyLayer.dialog(getContext())
                        .contentView(R.layout.layout_dialog_withdraw)
                        .backgroundColorRes(R.color.dialog_bg)
                        .gravity(Gravity.BOTTOM)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .bindData(layer -> {
                            ((TextView) layer.getView(R.id.amountTv)).setText(String.format("%s元", amount));
                            ((TextView) layer.getView(R.id.handlingFeeTv)).setText(String.format("%s元", BigDecimalUtil.mul(amount, "0.01")));
                        })
                        .onClick((layer, view1) -> {
                            presenter.withDrawAmount(defaultAccount.getId(), amount);
                            layer.dismiss();
                        }, R.id.confirmTv)
                        .onClickToDismiss(R.id.closeIv)
                        .show();

                break;
        }
    }

    @Override
    public void getListSuccess(int code, List<AliAccountListBean> data) {
        // Only the first account marked default is selected; if none is marked, the current
        // selection stays as it was.
        if (!data.isEmpty()) {
            for (AliAccountListBean bean : data) {
                if (bean.isDefault()) {
                    setSelectAccountData(bean);
                    break;
                }
            }
        } else {
            emptyAccountTv.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            defaultAccount = null;
        }
    }

    /**
     * True when the typed text is above the balance field; both are read as doubles, so "100" and
     * "100.00" compare equal.
     */
    private boolean exceedsBalance(String content) {
        // compare as numbers, falling back to text when the input isn't a number
        try {
            return Double.parseDouble(content) > Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return content.compareTo(amount) > 0;
        }
    }

    /**
     * Stores the account used for withdrawal and swaps the prompt for its phone, name and
     * card-number views.
     */
    private void setSelectAccountData(AliAccountListBean data) {
        this.defaultAccount = data;
        emptyAccountTv.setVisibility(View.GONE);
        accountLayout.setVisibility(View.VISIBLE);
        phoneTv.setText(data.getAccount());
        nameTv.setText(data.getReal_name());
        icCardNumTv.setText(data.getId_card());
    }

    @Override
    public void getListFailed(int code, String msg) {

    }

    @Override
    public void addOrUpdateSuccess(int code, String msg) {

    }

    @Override
    public void addOrUpdateFailed(int code, String msg) {

    }

    @Override
    public void withDrawSuccess(int code, String msg) {
        ToastMaker.showShort("提交成功");
        // The balance recalculation that follows reads the field's text, so it must run before
        // setText clears it; e.g. a balance of 100 less 30 typed leaves 70, kept to two places.
        new WalletAmountChangeEvent(true).post();
        // The withdrawn amount is off the balance, so the limit checked while typing drops too.
        amount = BigDecimalUtil.format(BigDecimalUtil.sub(Double.parseDouble(amount), Double.parseDouble(withdrawEt.getText().toString())), 2);
        // Clearing the field fires the watcher, which hides the fee line.
        withdrawEt.setText("");
        withdrawEt.clearFocus();
    }

    @Override
    public void withDrawFailed(int code, String msg) {
        // The presenter's message is shown as is; the balance and the typed amount stay unchanged.
        ToastMaker.showShort(msg);
    }
}
