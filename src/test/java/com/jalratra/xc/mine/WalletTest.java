/*
 * Exercises the wallet screens end to end against the test server. It covers coupons and bill rows
 * seeded as server rows, a recharge the payment SDK refuses, withdrawal through an Alipay account
 * that is added, chosen, edited and deleted, and setting and then verifying a payment password.
 * Each test starts a fresh user with a given balance. Balances are checked in the server's wallets
 * table through balance() and on screen after settling.
 */
package com.jalratra.xc.mine;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.mine.activity.*;
import com.jalratra.xc.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;

/** J25-J28: wallet with coupons and bills, recharge, withdraw to Alipay accounts, payment password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static WalletActivity wallet(MainActivity main) {
        return Mine.open(main, R.id.walletLayout, WalletActivity.class);
    }

    /**
     * Reads the stored balance from the user's wallets row as a double, so callers compare it with
     * a tolerance.
     */
    private static double balance(String userId) {
        return Mine.state().find("wallets", "user_id", userId).get("amount").getAsDouble();
    }

    private static void dialogShows(String text) {
        // Screens.texts yields a list, so contains needs one whole text of the dialog to equal the
        // given string.
        Screens.waitFor(10000, () -> Screens.shownDialogView() != null && Screens.texts(Screens.shownDialogView()).contains(text));
    }

    @Test
    public void walletCouponsAndBills() throws Exception {
        String me = Mine.freshUser("钱包用户", 88.5);
        // The end time lies far ahead, so the coupon is still valid and counts on the main screen.
        Mine.row("coupons", "user_id", me, "title", "满减券", "start_time", "2026-01-01", "end_time", "2099-01-01",
                "price", 15, "rules", "满100元可用", "detail", "草料通用", "used", 0);
        Mine.row("bills", "user_id", me, "trade_type", "0", "trade_desc", "余额充值", "order_id", "CZ1",
                "trade_amount", 100.0, "trade_last_amount", 100.0, "trade_charge_amount", 0, "update_time", "2026-12-01 09:00:00");
        Mine.row("bills", "user_id", me, "trade_type", "1", "trade_desc", "提现到支付宝", "order_id", "TX1",
                "trade_amount", 20.0, "trade_last_amount", 19.8, "trade_charge_amount", 0.2, "update_time", "2026-12-02 09:00:00");
        MainActivity main = Screens.mineTab();
        assertTrue(Mine.shown(main).contains("1\n卡劵"));
        WalletActivity wallet = wallet(main);
        List<String> shown = Mine.shown(wallet);
        // A balance of 88.5 is shown with two decimals as "88.50"; the coupon price 15 shows as
        // "¥15".
        assertTrue(shown.toString(), shown.containsAll(List.of("88.50", "满减券", "¥15", "满100元可用", "去使用")));
        Screens.tap(Screens.withText(wallet.getWindow().getDecorView(), "去使用"));
        // The -1 default makes a missing tabIndex extra fail the assertion rather than pass as 0.
        assertEquals(1, Screens.started(wallet).getIntExtra("tabIndex", -1));

        Screens.tap(Screens.withText(wallet.getWindow().getDecorView(), "账单"));
        shown = Mine.shown(Screens.next(wallet, BillListActivity.class));
        // Bills are newest first by update time, so TX1 comes before CZ1. A withdrawal shows as
        // -20 with its net 19.8 and fee 0.2 lines, while a recharge shows as +100 without them.
        assertEquals(List.of("提现到支付宝", "-20", "提现金额：19.8", "手续费用：0.2", "订单编号：TX1", "2026-12-02 09:00:00",
                "余额充值", "+100", "订单编号：CZ1"), shown.subList(2, 11));
    }

    @Test
    public void rechargeThatAlipayRefusesKeepsBalance() throws Exception {
        String me = Mine.freshUser("充值用户", 0);
        WalletActivity wallet = wallet(Screens.mineTab());
        // With a zero balance, tapping withdraw only shows a toast and starts no screen.
        Screens.tap(wallet.findViewById(R.id.toWithdrawLayout));
        assertEquals("可提现金额为0", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started(wallet));

        RechargeActivity recharge = Mine.open(wallet, R.id.toRechargeLayout, RechargeActivity.class);
        // The tap goes to the option's parent, the clickable container. Selection is exclusive, so
        // choosing 500 leaves 100 unselected.
        Screens.tap((View) Screens.withText(recharge.getWindow().getDecorView(), "500").getParent());
        assertTrue(Screens.withText(recharge.getWindow().getDecorView(), "500").isSelected());
        assertFalse(Screens.withText(recharge.getWindow().getDecorView(), "100").isSelected());
        Screens.tap(recharge.findViewById(R.id.rechargeTv));
        // The SDK reports failure, yet the server keeps the 500 order and moves it to state 2
        // without crediting the wallet.
        Screens.waitFor(10000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = Mine.state().find("recharges", "user_id", me);
        Screens.waitFor(10000, () -> order.get("state").getAsInt() == 2);
        assertEquals(500.0, order.get("amount").getAsDouble(), 0.001);
        assertEquals(0.0, balance(me), 0.001);
        assertTrue(Screens.settle(wallet).contains("0.00"));
    }

    @Test
    public void withdrawToAccountsAddedEditedDeleted() throws Exception {
        String me = Mine.freshUser("提现用户", 200);
        WalletActivity wallet = wallet(Screens.mineTab());
        WithdrawActivity withdraw = Mine.open(wallet, R.id.toWithdrawLayout, WithdrawActivity.class);
        // Withdrawing with no account chosen is refused first.
        Screens.tap(withdraw.findViewById(R.id.withdrawTv));
        assertEquals("请选择提现到账账号", ShadowToast.getTextOfLatestToast());

        AliAccountListActivity list = Mine.open(withdraw, R.id.emptyAccountTv, AliAccountListActivity.class);
        AddAliAccountActivity add = Mine.open(list, R.id.addAddressTv, AddAliAccountActivity.class);
        Screens.type(add, R.id.accountEt, "pay@example.com");
        Screens.tap(add.findViewById(R.id.saveTv));
        // The account alone is not enough; saving needs the real name too.
        assertEquals("请输入支付宝账号实名认证姓名", ShadowToast.getTextOfLatestToast());
        Screens.type(add, R.id.nameEt, "张三");
        Screens.type(add, R.id.icCardNumEt, "110101199001011234");
        Screens.tap(add.findViewById(R.id.saveTv));
        Screens.waitFor(10000, add::isFinishing);
        assertTrue(Screens.settle(list).containsAll(List.of("pay****mple.com", "默认", "张三", "110101199001011234")));
        RecyclerView rv = list.findViewById(R.id.rv);
        // Tapping a row's content chooses that account, closes the list and fills the withdraw
        // screen.
        Screens.tap(rv.getChildAt(0).findViewById(R.id.content));
        assertTrue(list.isFinishing());
        assertTrue(Screens.settle(withdraw).containsAll(List.of("pay@example.com", "张三")));

        Screens.type(withdraw, R.id.withdrawEt, "50");
        assertTrue(Screens.settle(withdraw).contains("手续费：0.5元"));
        Screens.tap(withdraw.findViewById(R.id.withdrawTv));
        assertEquals(List.of("确认信息", "×", "提现金额", "50元", "手续费", "0.5元", "确认提现"), Screens.texts(Screens.shownDialogView()));
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        Screens.waitFor(10000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(150.0, balance(me), 0.001);
        assertTrue(Screens.settle(wallet).contains("150.00"));
        JsonObject bill = Mine.state().find("bills", "user_id", me);
        assertEquals(49.5, bill.get("trade_last_amount").getAsDouble(), 0.001);

        // 151 is above the 150 now available, so the limit message appears inline as soon as the
        // amount is typed.
        Screens.type(withdraw, R.id.withdrawEt, "151");
        assertTrue(Screens.settle(withdraw).contains("超出可提现金额上限"));
        Screens.tap(withdraw.findViewById(R.id.withdrawTv));
        assertEquals("超出可提现金额上限", ShadowToast.getTextOfLatestToast());   // refused before the confirm dialog
        assertEquals(null, Screens.shownDialogView());
        assertEquals(150.0, balance(me), 0.001);

        list = Mine.open(withdraw, R.id.accountLayout, AliAccountListActivity.class);
        rv = list.findViewById(R.id.rv);
        // The edit icon opens the add screen pre-filled. Saving updates the same record, so the
        // user still has exactly one account.
        Screens.tap(rv.getChildAt(0).findViewById(R.id.editIv));
        AddAliAccountActivity edit = Screens.next(list, AddAliAccountActivity.class);
        assertEquals("pay@example.com", ((EditText) edit.findViewById(R.id.accountEt)).getText().toString());
        Screens.type(edit, R.id.nameEt, "张三丰");
        Screens.tap(edit.findViewById(R.id.saveTv));
        Screens.waitFor(10000, edit::isFinishing);
        assertTrue(Screens.settle(list).contains("张三丰"));
        assertEquals(1, Mine.state().select("ali_accounts", a -> a.get("user_id").getAsString().equals(me)).size());
        // Deleting the only account empties the list. After settling, the withdraw screen shows
        // its empty-account prompt again.
        Screens.tap(((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.deleteTv));
        assertTrue(Screens.settle(list).contains("暂无数据"));
        assertTrue(Mine.state().select("ali_accounts", a -> a.get("user_id").getAsString().equals(me)).isEmpty());
        Screens.settle(withdraw);
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.emptyAccountTv).getVisibility());
    }

    @Test
    public void paymentPasswordSetThenVerified() throws Exception {
        String me = Mine.freshUser("密码用户", 30);
        MainActivity main = Screens.mineTab();
        SettingActivity setting = Mine.open(main, R.id.settingTv, SettingActivity.class);
        PaymentSettingActivity pay = Mine.open(setting, R.id.paymentSettingTv, PaymentSettingActivity.class);
        assertTrue(Mine.shown(pay).contains("设置支付密码"));
        // The split field moves to the confirm step once six digits are typed.
        Screens.type(pay, R.id.splitEditText, "123456");
        assertTrue(Screens.settle(pay).contains("确认支付密码"));
        Screens.type(pay, R.id.splitEditText, "123457");
        Screens.tap(pay.findViewById(R.id.completeTv));
        // A mismatched confirmation opens a dialog. After OK, only the confirmation is typed
        // again, since the first entry is kept.
        dialogShows("两次密码输入不一致，请重新输入");
        Screens.tap(Screens.withText(Screens.shownDialogView(), "确定"));
        Screens.type(pay, R.id.splitEditText, "123456");
        Screens.tap(pay.findViewById(R.id.completeTv));
        dialogShows("支付密码设置完成");
        Screens.tap(Screens.withText(Screens.shownDialogView(), "确定"));
        assertTrue(pay.isFinishing());
        assertEquals(1, Screens.post("home/findUser", "{\"userId\":\"" + me + "\"}").getAsJsonObject("data").get("has_password").getAsInt());
        // The server has the password at once, but the local login bean catches up asynchronously,
        // hence the wait.
        Screens.waitFor(10000, () -> UserUtils.getInstance().getLoginBean().hasPwd());

        pay = Mine.open(setting, R.id.paymentSettingTv, PaymentSettingActivity.class);
        // With a password set, the screen asks for the current one before allowing a new one.
        assertTrue(Mine.shown(pay).contains("输入支付密码，完成身份验证"));
        Screens.type(pay, R.id.splitEditText, "000000");
        PaymentSettingActivity verify = pay;
        Screens.waitFor(10000, () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(pay, R.id.splitEditText, "123456");
        Screens.waitFor(10000, () -> Mine.shown(verify).contains("设置支付密码"));
        // Setting the same password as the current one is refused with its own dialog.
        Screens.type(pay, R.id.splitEditText, "123456");
        assertTrue(Screens.settle(pay).contains("确认支付密码"));
        Screens.type(pay, R.id.splitEditText, "123456");
        Screens.tap(pay.findViewById(R.id.completeTv));
        dialogShows("修改密码与现在密码一样\n从重新输入并确认");
    }
}
