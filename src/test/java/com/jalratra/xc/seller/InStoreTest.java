/*
 * Follows a seller from the center through store management to the in-store form and checks its
 * validation order: the estimated total first, then the return address. An address seeded through
 * Seller.address is picked from AddressListActivity and shown on the form. The goods type and
 * shipping spinners are then set, and the unit label follows the goods type. Submitting shows the
 * confirmation toast and opens the store order list, whose text must show the new order with its
 * state, category, shipping method and waybill placeholder.
 */
package com.jalratra.xc.seller;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.order.activity.AddressListActivity;
import com.jalratra.xc.module.seller.activity.InStoreActivity;
import com.jalratra.xc.module.seller.activity.SellerCenterActivity;
import com.jalratra.xc.module.seller.activity.StoreManageActivity;
import com.jalratra.xc.module.seller.activity.StoreOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J36: an in-store application: its checks (quantity, return address), the address picked, the order listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InStoreTest {

    @Test
    public void checksThenApplies() throws Exception {
        String id = Seller.newUser(2);
        MainActivity main = Seller.tapSellerRow();
        SellerCenterActivity center = Screens.next(main, SellerCenterActivity.class);
        Screens.tap(center.findViewById(R.id.storeManageLayout));
        StoreManageActivity store = Screens.next(center, StoreManageActivity.class);
        Screens.tap(store.findViewById(R.id.commitInStoreApplyTv));
        InStoreActivity in = Screens.next(store, InStoreActivity.class);

        // An empty form fails first on the estimated total.
        Screens.tap(in.findViewById(R.id.commitInStoreApplyTv));
        assertEquals("请输入预估总量", ShadowToast.getTextOfLatestToast());
        ((EditText) in.findViewById(R.id.estimatedWeightEt)).setText("600");
        Screens.tap(in.findViewById(R.id.commitInStoreApplyTv));
        assertEquals("请选择退货地址", ShadowToast.getTextOfLatestToast());

        // The address is seeded before the list opens so that it is there to pick.
        Seller.address(id);
        Screens.tap(in.findViewById(R.id.emptyAddressTips));
        AddressListActivity addresses = Screens.next(in, AddressListActivity.class);
        // Tapping the row's content picks it, the list finishes, and the form shows the full
        // address joined from its parts.
        Screens.tap(Seller.row(addresses.getWindow().getDecorView(), "草原路1号").findViewById(R.id.content));
        Screens.waitFor(10000, () -> addresses.isFinishing() && Seller.shown(in).contains("内蒙古自治区赤峰市红山区草原路1号"));
        ((Spinner) in.findViewById(R.id.goodsTypeSp)).setSelection(1);
        ((Spinner) in.findViewById(R.id.shippingMethodSp)).setSelection(0);
        // Settling lets the spinner listeners run, and goods type 1 sets the unit label the
        // assertion expects.
        Screens.settle(in);
        assertEquals("根", ((TextView) in.findViewById(R.id.unitTv)).getText().toString());
        Screens.tap(in.findViewById(R.id.commitInStoreApplyTv));
        Screens.waitFor(10000, () -> "入库申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting opens the order list directly from the form.
        StoreOrderListActivity orders = Screens.next(in, StoreOrderListActivity.class);
        String shown = Seller.shown(orders);
        // Seller.shown joins the screen's texts, so the order's fields must appear in this
        // sequence separated by |.
        assertTrue(shown, shown.contains("入库中|商品品类：鲜草|运送方式：快递|运单编号：请填写顺丰单号"));
    }
}
