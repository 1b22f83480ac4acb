/*
 * Drives an out-store request from the stock detail. The seller asks for 200 g by mail and is sent
 * to the fee's pay screen. The default payment fails and the order is cancelled, then the request
 * is repeated and paid from the wallet with a password. Stock, an address and a wallet of 100 are
 * seeded first through Seller. The end state shows the two attempts differ: stock goes from 1000
 * to 800 and the wallet from 100 to 85, so only the paid request changed either. apply holds the
 * steps both attempts share and returns the pay screen it opens.
 */
package com.jalratra.xc.seller;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.order.activity.PayOrderActivity;
import com.jalratra.xc.module.seller.activity.OutStoreActivity;
import com.jalratra.xc.module.seller.activity.SellerCenterActivity;
import com.jalratra.xc.module.seller.activity.StockDetailActivity;
import com.jalratra.xc.module.seller.activity.StoreManageActivity;
import com.jalratra.xc.module.seller.activity.StoreOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J37: an out-store application by mail; Alipay answers unpaid and the order is dropped; the wallet pays the fee. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OutStoreTest {

    @Test
    public void mailOutAlipayUnpaidThenWallet() throws Exception {
        String id = Seller.newUser(2);
        // Seeds the 1000 g of stock whose row is tapped below.
        Seller.stock(id, 0, 0, 0, 1000);
        Seller.address(id);
        Seller.wallet(id, 100);
        MainActivity main = Seller.tapSellerRow();
        SellerCenterActivity center = Screens.next(main, SellerCenterActivity.class);
        Screens.tap(center.findViewById(R.id.storeManageLayout));
        StoreManageActivity store = Screens.next(center, StoreManageActivity.class);
        Screens.tap(Seller.row(store.getWindow().getDecorView(), "1000克"));
        StockDetailActivity detail = Screens.next(store, StockDetailActivity.class);

        PayOrderActivity pay = apply(detail, true);
        Screens.tap(pay.findViewById(R.id.startPay));                         // Alipay is the default
        // Both must hold at once: the failure toast and a shown dialog whose cancel button is
        // tapped next.
        Screens.waitFor(10000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && Screens.shownDialogView() != null);
        Screens.tap(Screens.shownDialogView().findViewById(R.id.cancelTv));
        // Cancelling drops the order and closes the pay screen, so the second request starts again
        // from the stock detail.
        Screens.waitFor(10000, () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()) && pay.isFinishing());

        PayOrderActivity pay2 = apply(detail, false);
        // Switches to the wallet before paying; a confirm dialog follows, then the password
        // dialog.
        Screens.tap(pay2.findViewById(R.id.balancePayLayout));
        Screens.tap(pay2.findViewById(R.id.startPay));
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        ((EditText) Screens.shownDialogView().findViewById(R.id.splitEditText)).setText("123456");
        // Success is the dialog that holds paySuccessTips, and its confirm button opens the store
        // order list.
        Screens.waitFor(10000, () -> Screens.shownDialogView() != null && Screens.shownDialogView().findViewById(R.id.paySuccessTips) != null);
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        StoreOrderListActivity orders = Screens.next(pay2, StoreOrderListActivity.class);
        String shown = Seller.shown(orders);
        assertTrue(shown, shown.contains("提货量：200克|运送方式：邮寄"));
        // 1000 − 200 = 800, so the cancelled first request left no deduction.
        assertEquals(800, Screens.server().state().select("stock", r -> r.get("user_id").getAsString().equals(id)).get(0).get("stock").getAsInt());
        // 100 − 15.00 fee = 85.0, compared within 0.001.
        assertEquals(85.0, Screens.server().state().find("wallets", "user_id", id).get("amount").getAsDouble(), 0.001);
    }

    /** Opens the out-store screen from the stock detail, asks 200 g by mail and submits: the fee's pay screen opens. */
    private static PayOrderActivity apply(StockDetailActivity detail, boolean firstTime) throws Exception {
        Screens.tap(detail.findViewById(R.id.pickupOutStoreTv));
        OutStoreActivity out = Screens.next(detail, OutStoreActivity.class);
        // Only the first pass checks the empty-quantity toast; the second pass goes straight to
        // entry.
        if (firstTime) {
            Screens.tap(out.findViewById(R.id.commitApplyTv));
            assertEquals("请输入礼盒填装量", ShadowToast.getTextOfLatestToast());
        }
        // The quantity field opens a dialog, and the custom amount typed there fills the field.
        Screens.tap(out.findViewById(R.id.numEt));
        View dialog = Screens.shownDialogView();
        ((EditText) dialog.findViewById(R.id.customInputNumEt)).setText("200");
        Screens.tap(dialog.findViewById(R.id.confirmTv));
        Screens.tap(out.findViewById(R.id.postLayout));
        Screens.settle(out);
        // Everything but digits and dots is stripped from the total, so 200 g by mail must cost
        // 15.00.
        assertEquals("15.00", ((TextView) out.findViewById(R.id.totalAmountTv)).getText().toString().replaceAll("[^0-9.]", ""));
        Screens.tap(out.findViewById(R.id.commitApplyTv));
        // The form finishes on submit, and the next activity it started is the pay screen.
        Screens.waitFor(10000, () -> out.isFinishing());
        return Screens.next(out, PayOrderActivity.class);
    }
}
