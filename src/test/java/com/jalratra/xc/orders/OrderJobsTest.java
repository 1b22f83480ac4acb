package com.jalratra.xc.orders;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.SellDetailActivity;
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

import java.math.BigDecimal;
import java.math.RoundingMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs through the app's screens against the stand-in server: submit, pay, list and detail, tracking, addresses. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** J18: goods detail -> buy now -> default address, 200 g standard pack, freight code, agreement -> an unpaid order -> pay screen. */
    @Test
    public void submitOrder() throws Exception {
        String buyer = Shop.buyer(0);
        Shop.address(buyer, "收货人甲", true);
        double price = Shop.state().find("goods", "id", "2003").get("price").getAsDouble();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellDetailActivity.class).putExtra("goodsId", "2003");
        SellDetailActivity detail = Robolectric.buildActivity(SellDetailActivity.class, intent).setup().get();
        Screens.waitFor(5000, () -> {
            Screens.tap(detail.findViewById(R.id.buyNowTv));
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        SubmitOrderActivity submit = Shop.next(detail, SubmitOrderActivity.class);
        Screens.waitFor(5000, () -> Shop.text(submit, R.id.nameTv).equals("收货人甲") && !Shop.text(submit, R.id.giftBoxTitleTv).isEmpty());

        Screens.tap(submit.findViewById(R.id.numEt));
        ((EditText) Screens.shownDialogView().findViewById(R.id.customInputNumEt)).setText("200");
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        assertEquals("200克", Shop.text(submit, R.id.numEt));
        double goods = price * 200;
        assertEquals("¥" + money(goods), Shop.text(submit, R.id.priceSumTv));
        assertEquals("总计：¥" + money(goods * 1.01 + 15), Shop.text(submit, R.id.totalAmountTv));
        ((EditText) submit.findViewById(R.id.discountCodeEt)).setText("XC2026FF");
        Screens.waitFor(5000, () -> Shop.text(submit, R.id.totalAmountTv).equals("总计：¥" + money(goods * 1.01)));

        Screens.tap(submit.findViewById(R.id.submitOrderTv));
        assertEquals("请勾选买家协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) submit.findViewById(R.id.protocolCheck)).setChecked(true);
        Screens.tap(submit.findViewById(R.id.submitOrderTv));
        Screens.waitFor(5000, () -> shadowOf(submit).peekNextStartedActivity() != null);
        PayOrderActivity pay = Shop.next(submit, PayOrderActivity.class);
        assertTrue(submit.isFinishing());

        JsonObject order = Shop.state().select("orders", o -> o.get("user_id").getAsString().equals(buyer)).get(0);
        assertEquals(0, order.get("order_state").getAsInt());
        assertEquals(200, order.get("goods_number").getAsInt());
        assertEquals(0, order.get("total_freight_price").getAsDouble(), 0);
        assertEquals("XC2026FF", order.get("discount_code").getAsString());
        assertEquals(money(goods * 1.01), money(order.get("total_price").getAsDouble()));
        Screens.waitFor(5000, () -> Shop.text(pay, R.id.startPay).equals("支付宝支付  ¥" + money(goods * 1.01)));
    }

    /**
     * J19 from the order detail: Alipay answers a failure (order stays unpaid); the wallet without a payment password
     * sends to the settings; a wrong password is refused; the right one pays: state 1, balance down, success dialog,
     * and the detail behind reloads as paid.
     */
    @Test
    public void payOrder() throws Exception {
        String buyer = Shop.buyer(1000);
        JsonObject order = Shop.order(buyer, 0);
        String orderId = order.get("order_id").getAsString();
        double total = order.get("total_price").getAsDouble();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        Screens.waitFor(5000, () -> detail.findViewById(R.id.cancelOrderTv).getVisibility() == View.VISIBLE);
        ((CheckBox) detail.findViewById(R.id.protocolCheck)).setChecked(true);
        Screens.tap(detail.findViewById(R.id.buyNowTv));
        PayOrderActivity pay = Shop.next(detail, PayOrderActivity.class);
        Screens.waitFor(5000, () -> Shop.text(pay, R.id.startPay).equals("支付宝支付  ¥" + money(total)));

        Screens.tap(pay.findViewById(R.id.startPay));
        Screens.waitFor(20000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.shownDialogView().findViewById(R.id.tips) != null);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0, Shop.state().find("orders", "order_id", orderId).get("order_state").getAsInt());

        Screens.tap(pay.findViewById(R.id.balancePayLayout));
        assertEquals("余额支付  ¥" + money(total), Shop.text(pay, R.id.startPay));
        Screens.tap(pay.findViewById(R.id.startPay));
        Screens.tap(Screens.shownDialogView().findViewById(R.id.basic_ui_tv_dialog_tip_yes));
        assertEquals(PaymentSettingActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        Shop.post("wallet/updateWalletPassword", "{userId:'" + buyer + "',password:'246810'}");
        Screens.loginAs(buyer);

        for (String password : new String[]{"111111", "246810"}) {
            Screens.tap(pay.findViewById(R.id.startPay));
            assertEquals(orderId, Shop.text(Screens.shownDialogView(), R.id.amountTv));
            Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
            ((EditText) Screens.shownDialogView().findViewById(R.id.splitEditText)).setText(password);
            Screens.waitFor(5000, () -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().startsWith("支付") || Screens.shownDialogView() != null);
            if (password.startsWith("1")) {
                assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
                assertEquals(0, Shop.state().find("orders", "order_id", orderId).get("order_state").getAsInt());
            }
        }
        Screens.waitFor(5000, () -> Screens.shownDialogView() != null && Screens.shownDialogView().findViewById(R.id.orderIdTv) != null);
        assertEquals("订单编号：" + orderId, Shop.text(Screens.shownDialogView(), R.id.orderIdTv));
        assertEquals(1, Shop.state().find("orders", "order_id", orderId).get("order_state").getAsInt());
        assertEquals(money(1000 - total), money(Shop.state().find("wallets", "user_id", buyer).get("amount").getAsDouble()));
        Screens.waitFor(5000, () -> detail.findViewById(R.id.orderTrackingTv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.cancelOrderTv).getVisibility());
    }
}
