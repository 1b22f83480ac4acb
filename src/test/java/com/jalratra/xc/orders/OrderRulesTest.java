/*
 * Checks the rules behind the order flows that the job tests take for granted. These are the
 * gift-box amounts, discount codes, the minimum quantity, the refusal when an unpaid order exists,
 * and the buttons on list rows. Each test seeds a fresh buyer and data through Shop, opens a
 * screen, and compares what it shows with the server state and with other screens. Amounts go
 * through money, and asynchronous results are awaited with Screens.waitFor.
 */
package com.jalratra.xc.orders;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.order.activity.OrderDetailActivity;
import com.jalratra.xc.module.order.activity.OrderListActivity;
import com.jalratra.xc.module.order.activity.PayOrderActivity;
import com.jalratra.xc.module.order.activity.SubmitOrderActivity;
import com.jalratra.xc.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the order jobs rest on: gift-box amounts, discount codes, quota, the unpaid-order refusal, list row actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /**
     * Same HALF_UP, two-place formatting as in the job tests, so expectations and screen text
     * share one rounding.
     */
    private static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Two gift boxes: numEt keeps one box's fill, goods and pack fees count both boxes, the order and its detail agree. */
    @Test
    public void giftBoxesCountEachBox() throws Exception {
        String buyer = Shop.buyer(0);
        Shop.address(buyer, "收货人丙", true);
        double price = Shop.state().find("goods", "id", "2003").get("price").getAsDouble();
        SubmitOrderActivity submit = Shop.submitScreen("2003");
        com.google.android.material.tabs.TabLayout tabs = submit.findViewById(R.id.tabLayout);
        // The second tab selects the gift box, which opens a pack chooser; its confirm takes the
        // pack offered first.
        tabs.getTabAt(1).select();
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        // The pack row is found by the title the screen shows, so its fill and price come from the
        // seed data.
        JsonObject pack = Shop.state().select("packs", p -> p.get("title").getAsString().equals(Shop.text(submit, R.id.giftBoxTitleTv))).get(0);
        // One box's fill is the size of the pack's first size SKU.
        int fill = pack.getAsJsonArray("sizeSku").get(0).getAsJsonObject().get("size").getAsInt();
        double box = pack.get("price").getAsDouble();
        Screens.tap(submit.findViewById(R.id.increaseLayout));
        assertEquals("2", Shop.text(submit, R.id.giftBoxNumEt));
        assertEquals(fill + "克", Shop.text(submit, R.id.numEt));
        // Worked example with a fill of 100, a price of 2.00 and a box at 30.00: goods 400.00,
        // pack fee 60.00, total 404.00 + 60.00 + 15 = 479.00.
        double goods = fill * 2 * price;
        assertEquals("¥" + money(goods), Shop.text(submit, R.id.priceSumTv));
        assertEquals("¥" + money(box * 2), Shop.text(submit, R.id.packagingFeeTv));
        assertEquals("总计：¥" + money(goods * 1.01 + box * 2 + 15), Shop.text(submit, R.id.totalAmountTv));

        ((CheckBox) submit.findViewById(R.id.protocolCheck)).setChecked(true);
        Screens.tap(submit.findViewById(R.id.submitOrderTv));
        Screens.waitFor(5000, submit::isFinishing);
        // After the submit, the login data remembers this pack as the last one used.
        assertEquals(pack.get("id").getAsString(), UserUtils.getInstance().getLoginBean().getLastUsePackId());
        JsonObject order = Shop.state().select("orders", o -> o.get("user_id").getAsString().equals(buyer)).get(0);
        // The order stores one box's fill as goods_number and the box count separately, but its
        // goods price covers both boxes.
        assertEquals(fill, order.get("goods_number").getAsInt());
        assertEquals(2, order.get("pack_number").getAsInt());
        assertEquals(money(goods), money(order.get("total_goods_price").getAsDouble()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", order.get("order_id").getAsString());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        Screens.waitFor(5000, () -> Shop.text(detail, R.id.giftBoxNumTv).equals("2个"));
        // The detail screen multiplies back, showing twice the fill as the total amount.
        assertEquals(fill * 2 + "克", Shop.text(detail, R.id.numEt));
        assertEquals("¥" + money(goods), Shop.text(detail, R.id.priceSumTv));
    }

    /**
     * A code replaced at once by an invalid one drops the old discount; below the quota is refused; with an unpaid
     * order the server answers 9002 and the screen offers the unpaid orders.
     */
    @Test
    public void submitRefusals() throws Exception {
        String buyer = Shop.buyer(0);
        Shop.address(buyer, "收货人丁", true);
        // An existing unpaid order is what makes the server refuse the submit at the end.
        Shop.order(buyer, 0);
        double price = Shop.state().find("goods", "id", "2003").get("price").getAsDouble();
        SubmitOrderActivity submit = Shop.submitScreen("2003");
        Screens.tap(submit.findViewById(R.id.numEt));
        ((EditText) Screens.shownDialogView().findViewById(R.id.customInputNumEt)).setText("50");
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        EditText code = submit.findViewById(R.id.discountCodeEt);
        code.setText("XC2026AA");
        // XC2026AA brings the one-percent share down to 0.00.
        Screens.waitFor(5000, () -> Shop.text(submit, R.id.identifyPriceTv).equals("¥0.00"));
        code.setText("XC2025OL");
        Screens.waitFor(5000, () -> "优惠码无效或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The invalid code drops the earlier discount instead of keeping it, so the share returns
        // to one percent: 0.50 × price, 1.00 at a price of 2.00.
        assertEquals("¥" + money(50 * price * 0.01), Shop.text(submit, R.id.identifyPriceTv));

        ((CheckBox) submit.findViewById(R.id.protocolCheck)).setChecked(true);
        Screens.tap(submit.findViewById(R.id.submitOrderTv));
        // The quota refusal is a toast at once, before anything is sent to the server.
        assertEquals("购买数量不可低于限额", ShadowToast.getTextOfLatestToast());
        Screens.tap(submit.findViewById(R.id.numEt));
        ((EditText) Screens.shownDialogView().findViewById(R.id.customInputNumEt)).setText("100");
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        Screens.tap(submit.findViewById(R.id.submitOrderTv));
        Screens.waitFor(5000, () -> Screens.shownDialogView() != null
                && Screens.shownDialogView().findViewById(R.id.basic_ui_tv_dialog_tip_message) != null);
        // The refusal shows as a tip dialog about the pending unpaid order.
        assertEquals("您有待支付订单", Shop.text(Screens.shownDialogView(), R.id.basic_ui_tv_dialog_tip_message));
        Screens.tap(Screens.shownDialogView().findViewById(R.id.basic_ui_tv_dialog_tip_yes));
        Intent next = Screens.started(submit);
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        // Position 1 is the to-pay tab, the same tab Shop.rows(list, 1) reads in the job tests.
        assertEquals(1, next.getIntExtra("position", 0));
    }

    /** Each row's appraisal button opens that row's report; paying from a row works before the order info arrives. */
    @Test
    public void listRowActions() throws Exception {
        String buyer = Shop.buyer(0);
        // States 3 and 4 both get a waybill and an appraisal from Shop.order, so both rows have a
        // report to open.
        String first = Shop.order(buyer, 3).get("order_id").getAsString();
        String second = Shop.order(buyer, 4).get("order_id").getAsString();
        JsonObject unpaid = Shop.order(buyer, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("position", 0);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        RecyclerView rv = Shop.rows(list, 0);
        for (String orderId : new String[]{first, second}) {
            Screens.tap(Shop.row(rv, orderId).findViewById(R.id.identifyDetailsTv));
            Intent[] report = new Intent[1];
            // The started activity is polled until the report's data has arrived and the tap takes
            // effect.
            Screens.waitFor(5000, () -> (report[0] = Screens.started(list)) != null);
            assertEquals(WebActivity.class.getName(), report[0].getComponent().getClassName());
            // Each report names its own row's order, so a report from the wrong row would fail.
            assertTrue(report[0].getStringExtra("content").contains("订单编号：" + orderId));
        }

        Screens.tap(Shop.row(rv, unpaid.get("order_id").getAsString()).findViewById(R.id.immediatePaymentTv));
        Intent payIntent = Screens.started(list);
        // The pay screen is built straight from the row's intent and clicked right after setup,
        // before its order info arrives.
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, payIntent).setup().get();
        ((CheckBox) pay.findViewById(R.id.balanceCheck)).setChecked(true);
        ((CheckBox) pay.findViewById(R.id.aliPayCheck)).setChecked(true);
        pay.findViewById(R.id.startPay).performClick();
        Screens.waitFor(20000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付宝支付  ¥" + money(unpaid.get("total_price").getAsDouble()), Shop.text(pay, R.id.startPay));
        // The countdown shows once the order info has loaded, after the failed payment.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.countDownView).getVisibility());
    }
}
