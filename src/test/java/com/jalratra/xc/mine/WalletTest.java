package com.jalratra.xc.mine;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.mine.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletCouponsAndBills() throws Exception {
        String me = Mine.freshUser("钱包用户", 88.5);
        Mine.row("coupons", "user_id", me, "title", "满减券", "start_time", "2026-01-01", "end_time", "2099-01-01",
                "price", 15, "rules", "满100元可用", "detail", "草料通用", "used", 0);
        Mine.row("bills", "user_id", me, "trade_type", "0", "trade_desc", "余额充值", "order_id", "CZ1",
                "trade_amount", 100.0, "trade_last_amount", 100.0, "trade_charge_amount", 0, "update_time", "2026-12-01 09:00:00");
        Mine.row("bills", "user_id", me, "trade_type", "1", "trade_desc", "提现到支付宝", "order_id", "TX1",
                "trade_amount", 20.0, "trade_last_amount", 19.8, "trade_charge_amount", 0.2, "update_time", "2026-12-02 09:00:00");
        MainActivity main = Mine.mineTab();
        System.out.println("MAIN " + Mine.shown(main));
        Screens.tap(main.findViewById(R.id.walletLayout));
        WalletActivity wallet = Mine.next(main, WalletActivity.class);
        System.out.println("WALLET " + Mine.shown(wallet));
        Screens.tap(Mine.withText(wallet.getWindow().getDecorView(), "账单"));
        BillListActivity bills = Mine.next(wallet, BillListActivity.class);
        System.out.println("BILLS " + Mine.shown(bills));
    }

    @Test
    public void rechargeThatAlipayFails() throws Exception {
        String me = Mine.freshUser("充值用户", 10);
        MainActivity main = Mine.mineTab();
        Screens.tap(main.findViewById(R.id.walletLayout));
        WalletActivity wallet = Mine.next(main, WalletActivity.class);
        Screens.tap(wallet.findViewById(R.id.toRechargeLayout));
        RechargeActivity recharge = Mine.next(wallet, RechargeActivity.class);
        System.out.println("RECHARGE " + Mine.shown(recharge));
        Screens.tap(Mine.withText(recharge.getWindow().getDecorView(), "500"));
        Screens.tap(recharge.findViewById(R.id.rechargeTv));
        Screens.waitFor(20000, () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("支付"));
        Screens.settle(recharge);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " " + Screens.server().state().select("recharges", r -> r.get("user_id").getAsString().equals(me)));
        System.out.println("WALLET " + Screens.settle(wallet));
    }

    @Test
    public void withdrawToNewAccount() throws Exception {
        String me = Mine.freshUser("提现用户", 200);
        MainActivity main = Mine.mineTab();
        Screens.tap(main.findViewById(R.id.walletLayout));
        WalletActivity wallet = Mine.next(main, WalletActivity.class);
        Screens.tap(wallet.findViewById(R.id.toWithdrawLayout));
        WithdrawActivity withdraw = Mine.next(wallet, WithdrawActivity.class);
        System.out.println("WITHDRAW " + Mine.shown(withdraw));
        Screens.tap(withdraw.findViewById(R.id.emptyAccountTv));
        AliAccountListActivity list = Mine.next(withdraw, AliAccountListActivity.class);
        System.out.println("LIST " + Mine.shown(list));
        Screens.tap(list.findViewById(R.id.addAddressTv));
        AddAliAccountActivity add = Mine.next(list, AddAliAccountActivity.class);
        System.out.println("ADD " + Mine.shown(add));
        Screens.tap(add.findViewById(R.id.saveTv));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.accountEt)).setText("pay@example.com");
        ((EditText) add.findViewById(R.id.nameEt)).setText("张三");
        ((EditText) add.findViewById(R.id.icCardNumEt)).setText("110101199001011234");
        Screens.tap(add.findViewById(R.id.saveTv));
        Screens.waitFor(5000, add::isFinishing);
        System.out.println("LIST " + Screens.settle(list) + " " + Screens.server().state().select("ali_accounts", r -> r.get("user_id").getAsString().equals(me)));
        RecyclerView rv = list.findViewById(R.id.rv);
        Screens.tap(rv.getChildAt(0).findViewById(R.id.content));
        System.out.println("LISTFIN " + list.isFinishing() + " WITHDRAW " + Screens.settle(withdraw));
        ((EditText) withdraw.findViewById(R.id.withdrawEt)).setText("50");
        System.out.println("WITHDRAW " + Screens.settle(withdraw));
        Screens.tap(withdraw.findViewById(R.id.withdrawTv));
        System.out.println("DIALOG " + Screens.texts(Screens.shownDialogView()));
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        Screens.waitFor(5000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " WALLET " + Screens.settle(wallet));
        ((EditText) withdraw.findViewById(R.id.withdrawEt)).setText("500");
        System.out.println("WITHDRAW " + Screens.settle(withdraw));
        Screens.tap(withdraw.findViewById(R.id.withdrawTv));
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        Screens.settle(withdraw);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " BILLS " + Screens.server().state().select("bills", r -> r.get("user_id").getAsString().equals(me)));
    }

    @Test
    public void paymentPassword() throws Exception {
        String me = Mine.freshUser("密码用户", 0);
        MainActivity main = Mine.mineTab();
        Screens.tap(main.findViewById(R.id.settingTv));
        SettingActivity setting = Mine.next(main, SettingActivity.class);
        System.out.println("SETTING " + Mine.shown(setting));
        Screens.tap(setting.findViewById(R.id.paymentSettingTv));
        PaymentSettingActivity pay = Mine.next(setting, PaymentSettingActivity.class);
        System.out.println("PAY " + Mine.shown(pay));
        ((EditText) pay.findViewById(R.id.splitEditText)).setText("123456");
        System.out.println("PAY " + Screens.settle(pay));
        ((EditText) pay.findViewById(R.id.splitEditText)).setText("123457");
        Screens.tap(pay.findViewById(R.id.completeTv));
        System.out.println("DLG " + Screens.texts(Screens.shownDialogView()));
    }
}
