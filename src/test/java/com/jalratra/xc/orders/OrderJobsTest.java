/*
 * Drives the order flows end to end through Robolectric-built activities and checks both what the
 * screens show and the rows the server state holds afterwards. Each test makes a fresh buyer with
 * Shop, seeds addresses or orders into that state, and opens a screen from an Intent or a tap.
 * Each activity started along the way is then built with Screens.build. Screens load
 * asynchronously, so checks that follow a server round trip go through Screens.waitFor. Toasts are
 * read through ShadowToast and dialogs through Screens.shownDialogView, and amounts are compared
 * through money so that doubles from the state and text from the screen agree to two places.
 */
package com.jalratra.xc.orders;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.mine.activity.HelpCenterActivity;
import com.jalratra.xc.module.order.activity.AddAddressActivity;
import com.jalratra.xc.module.order.activity.AddressListActivity;
import com.jalratra.xc.module.order.activity.OrderListActivity;
import com.jalratra.xc.module.order.activity.OrderTrackingActivity;
import com.jalratra.xc.module.order.adapter.OrderTrackingAdapter;
import com.jalratra.xc.module.order.adapter.ReceiptAddressAdapter;
import com.jalratra.xc.module.order.model.TrackingInfoBean;
import com.jalratra.xc.module.mine.activity.PaymentSettingActivity;
import com.jalratra.xc.module.order.activity.OrderDetailActivity;
import com.jalratra.xc.module.order.activity.PayOrderActivity;
import com.jalratra.xc.module.order.activity.SubmitOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.iwgang.countdownview.CountdownView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.math.RoundingMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs through the app's screens against the stand-in server: submit, pay, list and detail, tracking, addresses. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Formats an amount as the screens show it. BigDecimal.valueOf goes through the double's
     * shortest decimal string, so 404.0 becomes "404.00" and 2.345 rounds HALF_UP to "2.35"
     * instead of landing on the binary value just below it.
     */
    private static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** J18: goods detail -> buy now -> default address, 200 g standard pack, freight code, agreement -> an unpaid order -> pay screen. */
    @Test
    public void submitOrder() throws Exception {
        String buyer = Shop.buyer(0);
        // A default address lets the submit screen fill in the consignee without going through the
        // address picker.
        Shop.address(buyer, "收货人甲", true);
        // The unit price is read from the seeded goods row, so the expected totals follow whatever
        // the seed data holds.
        double price = Shop.state().find("goods", "id", "2003").get("price").getAsDouble();
        SubmitOrderActivity submit = Shop.submitScreen("2003");
        assertEquals("收货人甲", Shop.text(submit, R.id.nameTv));

        // Tapping the amount field opens a dialog with a custom input; its confirm writes the
        // amount back into numEt with its unit suffix.
        Screens.tap(submit.findViewById(R.id.numEt));
        ((EditText) Screens.shownDialogView().findViewById(R.id.customInputNumEt)).setText("200");
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        assertEquals("200克", Shop.text(submit, R.id.numEt));
        // Worked example with a price of 2.00: goods 400.00; adding the one-percent share (the
        // part submitRefusals reads from identifyPriceTv) and 15 freight gives 419.00.
        double goods = price * 200;
        assertEquals("¥" + money(goods), Shop.text(submit, R.id.priceSumTv));
        assertEquals("总计：¥" + money(goods * 1.01 + 15), Shop.text(submit, R.id.totalAmountTv));
        ((EditText) submit.findViewById(R.id.discountCodeEt)).setText("XC2026FF");
        // The code is checked with the server before the total changes, hence the wait; the
        // freight drops out, leaving 404.00 in the example.
        Screens.waitFor(5000, () -> Shop.text(submit, R.id.totalAmountTv).equals("总计：¥" + money(goods * 1.01)));

        // The agreement is not yet ticked, so this first submit must be refused with a toast and
        // start nothing.
        Screens.tap(submit.findViewById(R.id.submitOrderTv));
        assertEquals("请勾选买家协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) submit.findViewById(R.id.protocolCheck)).setChecked(true);
        Screens.tap(submit.findViewById(R.id.submitOrderTv));
        PayOrderActivity pay = Screens.build(submit, PayOrderActivity.class);
        // Submit finishes once the pay screen is started, so going back does not return to the
        // submit form.
        assertTrue(submit.isFinishing());

        // The buyer is fresh, so their only order is the one just placed.
        JsonObject order = Shop.state().select("orders", o -> o.get("user_id").getAsString().equals(buyer)).get(0);
        assertEquals(0, order.get("order_state").getAsInt());
        assertEquals(200, order.get("goods_number").getAsInt());
        // A freight of 0 on the stored order shows the code was applied by the server and not only
        // on screen.
        assertEquals(0, order.get("total_freight_price").getAsDouble(), 0);
        assertEquals("XC2026FF", order.get("discount_code").getAsString());
        assertEquals(money(goods * 1.01), money(order.get("total_price").getAsDouble()));
        // The pay screen loads the order before its button shows the amount; Alipay is the method
        // selected at first.
        Screens.waitFor(5000, () -> Shop.text(pay, R.id.startPay).equals("支付宝支付  ¥" + money(goods * 1.01)));
    }

    /**
     * J19 from the order detail: Alipay answers a failure (order stays unpaid); the wallet without a payment password
     * sends to the settings; a wrong password and a short balance are refused and leave the seller's stock as it was; the
     * right one pays: state 1, balance down, success dialog,
     * and the detail behind reloads as paid.
     */
    @Test
    public void payOrder() throws Exception {
        // A large balance, so the wallet is short only when the loop below deliberately overwrites
        // it.
        String buyer = Shop.buyer(100000);
        // An unpaid order, which Shop.order gives a pay deadline ten minutes ahead.
        JsonObject order = Shop.order(buyer, 0);
        String orderId = order.get("order_id").getAsString();
        double total = order.get("total_price").getAsDouble();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The cancel button appears only once the unpaid order's detail has loaded.
        Screens.waitFor(5000, () -> detail.findViewById(R.id.cancelOrderTv).getVisibility() == View.VISIBLE);
        ((CheckBox) detail.findViewById(R.id.protocolCheck)).setChecked(true);
        Screens.tap(detail.findViewById(R.id.buyNowTv));
        PayOrderActivity pay = Screens.build(detail, PayOrderActivity.class);
        Screens.waitFor(5000, () -> Shop.text(pay, R.id.startPay).equals("支付宝支付  ¥" + money(total)));

        Screens.tap(pay.findViewById(R.id.startPay));
        // Under Robolectric the Alipay attempt ends in a failure toast; the longer timeout leaves
        // room for that round trip.
        Screens.waitFor(20000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.shownDialogView().findViewById(R.id.tips) != null);
        // The failure dialog is dismissed so the next shownDialogView call finds the dialogs of
        // the balance attempts instead.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0, Shop.state().find("orders", "order_id", orderId).get("order_state").getAsInt());

        Screens.tap(pay.findViewById(R.id.balancePayLayout));
        assertEquals("余额支付  ¥" + money(total), Shop.text(pay, R.id.startPay));
        Screens.tap(pay.findViewById(R.id.startPay));
        // The buyer's wallet has no payment password, so the prompt offers to set one, and its yes
        // button starts the payment settings.
        Screens.tap(Screens.shownDialogView().findViewById(R.id.basic_ui_tv_dialog_tip_yes));
        assertEquals(PaymentSettingActivity.class.getName(), Screens.started(pay).getComponent().getClassName());
        // The password is set through the server's wallet endpoint instead of the settings screen,
        // and the buyer is then logged in again before paying.
        Screens.post("wallet/updateWalletPassword", "{userId:'" + buyer + "',password:'246810'}");
        Screens.loginAs(buyer);

        // The wallet row is fetched once and its amount is overwritten before each attempt, so the
        // attempts depend on the server reading this same row object.
        JsonObject wallet = Shop.state().find("wallets", "user_id", buyer);
        int sellerStock = sellerStock();
        // Three attempts: a wrong password with a full balance, the right password with a balance
        // of 1, and the right password with a full balance; null marks the attempt expected to
        // pay.
        String[] refusals = {"支付密码错误", "余额不足", null};
        String[] passwords = {"111111", "246810", "246810"};
        for (int i = 0; i < passwords.length; i++) {
            wallet.addProperty("amount", i == 1 ? 1 : 100000);
            Screens.tap(pay.findViewById(R.id.startPay));
            // The first dialog of each attempt carries the order id in its amountTv; its confirm
            // opens the password entry.
            assertEquals(orderId, Shop.text(Screens.shownDialogView(), R.id.amountTv));
            Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
            // The reset keeps a toast from an earlier attempt from satisfying the wait below.
            ShadowToast.reset();
            ((EditText) Screens.shownDialogView().findViewById(R.id.splitEditText)).setText(passwords[i]);
            if (refusals[i] != null) {
                Screens.waitFor(5000, () -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
                assertEquals(0, Shop.state().find("orders", "order_id", orderId).get("order_state").getAsInt());
                // A refused payment must not move the seller's stock or write a stock_history row
                // for this order.
                assertEquals(sellerStock, sellerStock());
                assertTrue(Shop.state().select("stock_history", h -> orderId.equals(h.get("order_id").getAsString())).isEmpty());
            }
        }
        // Only the third attempt gets here with a dialog showing orderIdTv, the success dialog.
        Screens.waitFor(5000, () -> Screens.shownDialogView() != null && Screens.shownDialogView().findViewById(R.id.orderIdTv) != null);
        assertEquals("订单编号：" + orderId, Shop.text(Screens.shownDialogView(), R.id.orderIdTv));
        assertEquals(1, Shop.state().find("orders", "order_id", orderId).get("order_state").getAsInt());
        // For example, a total of 404.00 leaves 99596.00 of the 100000 balance.
        assertEquals(money(100000 - total), money(Shop.state().find("wallets", "user_id", buyer).get("amount").getAsDouble()));
        // The detail screen still behind the pay screen reloads; the tracking entry shows and the
        // cancel button goes.
        Screens.waitFor(5000, () -> detail.findViewById(R.id.orderTrackingTv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.cancelOrderTv).getVisibility());
    }

    /** The store stock of the seed order's seller (user 1) over all its SKUs. */
    private static int sellerStock() throws IOException {
        // Sums the stock column over every stock row of user "1"; the sum is 0 if there are none.
        return Shop.state().select("stock", r -> "1".equals(r.get("user_id").getAsString())).stream().mapToInt(r -> r.get("stock").getAsInt()).sum();
    }

    /**
     * J20: mine tab -> 待付款 -> the unpaid row -> detail with its countdown -> cancel (state 5, 交易关闭) and help center;
     * 全部 tab -> a finished order's detail -> its appraisal report.
     */
    @Test
    public void orderListAndDetail() throws Exception {
        String buyer = Shop.buyer(0);
        // A finished order (state 3) and an unpaid one, so the to-pay tab holds one row and the
        // all tab holds two.
        String done = Shop.order(buyer, 3).get("order_id").getAsString();
        String unpaid = Shop.order(buyer, 0).get("order_id").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth tab is the mine page; its to-pay entry opens the order list on its to-pay
        // tab.
        Screens.tap(main.findViewById(R.id.ivTabFour));
        Screens.tap(main.findViewById(R.id.orderToPayTv));
        OrderListActivity list = Screens.build(main, OrderListActivity.class);
        RecyclerView toPay = Shop.rows(list, 1);
        assertEquals(1, Shop.count(toPay));
        View row = Shop.row(toPay, unpaid);
        // The row's texts are joined with | so that a failed assertion prints all of them.
        String rowTexts = String.join("|", Screens.texts(row));
        assertTrue(rowTexts, rowTexts.contains("待付款") && rowTexts.contains("订单编号：" + unpaid));

        Screens.tap(row);
        OrderDetailActivity detail = Screens.build(list, OrderDetailActivity.class);
        Screens.waitFor(5000, () -> Shop.text(detail, R.id.orderStateTv).equals("您有待支付订单"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.countDownLayout).getVisibility());
        // The deadline was set 600_000 ms ahead, so more than 500_000 remain unless setup took
        // over 100 seconds.
        assertTrue(((CountdownView) detail.findViewById(R.id.countDownView)).getRemainTime() > 500_000);
        Screens.tap(detail.findViewById(R.id.cancelOrderTv));
        // Cancelling moves the order to state 5 and hides the bottom action buttons.
        Screens.waitFor(5000, () -> Shop.text(detail, R.id.orderStateTv).equals("交易关闭"));
        assertEquals(5, Shop.state().find("orders", "order_id", unpaid).get("order_state").getAsInt());
        assertEquals(View.GONE, detail.findViewById(R.id.bottomLayout).getVisibility());
        Screens.tap(detail.findViewById(R.id.commonProblemTv));
        assertEquals(HelpCenterActivity.class.getName(), Screens.started(detail).getComponent().getClassName());
        // The to-pay tab behind the detail screen drops the cancelled order, with no new rows
        // call.
        Screens.waitFor(5000, () -> Shop.count(toPay) == 0);

        RecyclerView all = Shop.rows(list, 0);
        // The all tab still lists both orders, the cancelled one included.
        assertEquals(2, Shop.count(all));
        Screens.tap(Shop.row(all, done));
        OrderDetailActivity doneDetail = Screens.build(list, OrderDetailActivity.class);
        Screens.waitFor(5000, () -> doneDetail.findViewById(R.id.identifyDetailsTv).getVisibility() == View.VISIBLE);
        // The result sits in a one-slot array because the lambda cannot assign a local variable.
        Intent[] report = new Intent[1];   // the tap opens the report once it has arrived
        Screens.waitFor(5000, () -> {
            Screens.tap(doneDetail.findViewById(R.id.identifyDetailsTv));
            return (report[0] = Screens.started(doneDetail)) != null;
        });
        // The report's content names the finished order, which shows it belongs to that row.
        assertTrue(report[0].getStringExtra("content").contains("订单编号：" + done));
    }

    /** J21: a shipped order's detail -> tracking: header, the waybill's traces newest first, then the order's own steps. */
    @Test
    public void tracking() throws Exception {
        String buyer = Shop.buyer(0);
        // State 2 falls in the range for which Shop.order also copies a waybill, numbered "SF"
        // plus the order's id, and an appraisal.
        JsonObject shipped = Shop.order(buyer, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", shipped.get("order_id").getAsString());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        Screens.waitFor(5000, () -> detail.findViewById(R.id.orderTrackingTv).getVisibility() == View.VISIBLE);
        Screens.tap(detail.findViewById(R.id.orderTrackingTv));
        OrderTrackingActivity tracking = Screens.build(detail, OrderTrackingActivity.class);
        // The header appears only once the tracking data has loaded.
        Screens.waitFor(5000, () -> Shop.shown(tracking).contains("运单号：SF" + shipped.get("id").getAsString()));
        String shown = Shop.shown(tracking);
        assertTrue(shown, shown.contains("订单编号：" + shipped.get("order_id").getAsString()));
        // Each trace's content is joined with | in adapter order, so string positions reflect
        // display order.
        StringBuilder traces = new StringBuilder();
        OrderTrackingAdapter adapter = (OrderTrackingAdapter) ((RecyclerView) tracking.findViewById(R.id.rv)).getAdapter();
        for (TrackingInfoBean.OrderTrackInfo trace : adapter.getData()) {
            traces.append(trace.getContent()).append('|');
        }
        shown = traces.toString();
        int courier = shown.indexOf("快递员正在派件，电话：13900000000");
        // The first trace row comes after the adapter's header views, at position
        // getHeaderLayoutCount().
        Spanned courierRow = (Spanned) ((TextView) adapter.getViewByPosition(adapter.getHeaderLayoutCount(), R.id.trackingTitleTv)).getText();
        ClickableSpan[] links = courierRow.getSpans(0, courierRow.length(), ClickableSpan.class);
        // Exactly one clickable span, covering just the phone number inside the courier line.
        assertEquals(1, links.length);
        assertEquals("13900000000", courierRow.subSequence(courierRow.getSpanStart(links[0]), courierRow.getSpanEnd(links[0])).toString());
        int appraised = shown.indexOf("鉴别完成，品质合格");
        int picked = shown.indexOf("卖家已发货，顺丰快递揽收");
        int placed = shown.indexOf("订单已提交，等待付款");
        // indexOf gives -1 when a text is missing; requiring courier == 0 and each index to exceed
        // the previous one proves all four are present, newest trace first and the order's own
        // steps last.
        assertTrue(shown, courier == 0 && courier < appraised && appraised < picked && picked < placed);
    }

    /**
     * J22 from the submit screen's address picker: an empty name, then an empty phone are refused; two addresses are
     * added (region from city.json through the picker), the second made default by editing, the first deleted, the
     * one in use can't be; picking a row hands it back.
     */
    @Test
    public void addresses() throws Exception {
        String buyer = Shop.buyer(0);
        // showCheck with an empty checkedId opens the list in picking mode with no address chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)
                .putExtra("showCheck", true).putExtra("checkedId", "");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // Two rounds of the add form; only the round for 甲 switches on the default.
        for (String name : new String[]{"收货人甲", "收货人乙"}) {
            Screens.tap(list.findViewById(R.id.addAddressTv));
            AddAddressActivity add = Screens.build(list, AddAddressActivity.class);
            // An empty form is refused on the name first; once the name is filled in, the next
            // save is refused on the phone.
            Screens.tap(add.findViewById(R.id.saveTv));
            assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
            ((EditText) add.findViewById(R.id.consigneeEt)).setText(name);
            Screens.tap(add.findViewById(R.id.saveTv));
            assertEquals("请输入收货人手机号", ShadowToast.getTextOfLatestToast());
            ((EditText) add.findViewById(R.id.phoneEt)).setText("13912345678");
            Screens.tap(add.findViewById(R.id.cityTv));
            // The region picker is a dialog; tapping its first view with the confirm text accepts
            // the initial choice, which the next assertion pins as the first region.
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ArrayList<View> found = new ArrayList<>();
            picker.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
            Screens.tap(found.get(0));
            assertEquals("北京市 北京市 东城区", Shop.text(add, R.id.cityTv));
            ((EditText) add.findViewById(R.id.detailEt)).setText("长安街1号");
            ((SwitchCompat) add.findViewById(R.id.setDefaultSwitch)).setChecked(name.endsWith("甲"));
            Screens.tap(add.findViewById(R.id.saveTv));
            // Waiting for the form to finish ensures the save round trip is done before the toast
            // is read.
            Screens.waitFor(5000, add::isFinishing);
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        }
        ReceiptAddressAdapter adapter = (ReceiptAddressAdapter) rv.getAdapter();
        // The list reloads each time the form returns, ending with both addresses.
        Screens.waitFor(5000, () -> adapter.getData().size() == 2);
        List<JsonObject> rows = Shop.state().select("addresses", a -> a.get("user_id").getAsString().equals(buyer));
        // The test expects 乙, the second one added, to come first for this buyer.
        assertEquals("收货人乙", rows.get(0).get("consignee").getAsString());
        assertEquals("北京市", rows.get(0).get("province").getAsString());
        // 甲 was saved as default and reads 0, so is_def 0 marks the default, as in Shop.address.
        assertEquals(0, rows.get(1).get("is_def").getAsInt());

        // The first row of the list is 乙, as the form's prefilled name confirms.
        Screens.tap(rv.getChildAt(0).findViewById(R.id.editIv));
        AddAddressActivity edit = Screens.build(list, AddAddressActivity.class);
        assertEquals("收货人乙", Shop.text(edit, R.id.consigneeEt));
        ((SwitchCompat) edit.findViewById(R.id.setDefaultSwitch)).setChecked(true);
        Screens.tap(edit.findViewById(R.id.saveTv));
        Screens.waitFor(5000, edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // rows is read again without a new select, so these checks depend on the state handing
        // back its stored rows; the default has moved from 甲 to 乙.
        assertEquals(0, rows.get(0).get("is_def").getAsInt());
        assertEquals(1, rows.get(1).get("is_def").getAsInt());

        // With no checkedId, the default row ends up checked once the list reloads.
        Screens.waitFor(5000, () -> ((CheckBox) rv.getChildAt(0).findViewById(R.id.checkBox)).isChecked());
        Screens.tap(rv.getChildAt(0).findViewById(R.id.deleteTv));
        // The checked row is the address in use and may not be deleted.
        assertEquals("当前地址正在使用，不可删除", ShadowToast.getTextOfLatestToast());
        Screens.tap(rv.getChildAt(1).findViewById(R.id.deleteTv));
        Screens.waitFor(5000, () -> adapter.getData().size() == 1);
        assertEquals(1, Shop.state().select("addresses", a -> a.get("user_id").getAsString().equals(buyer)).size());
        // In picking mode, tapping a row's content finishes the list, handing the address back.
        Screens.tap(rv.getChildAt(0).findViewById(R.id.content));
        assertTrue(list.isFinishing());
    }
}
