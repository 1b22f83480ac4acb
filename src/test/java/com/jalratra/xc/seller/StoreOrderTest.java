/*
 * Creates two in-store applications through InStoreActivity for a user with an address, then works
 * them on StoreOrderListActivity. For the mailed order, the waybill dialog refuses a short number
 * and accepts a full one, and its detail confirms the grading, which puts the 600 applied for into
 * stock. The self-delivered order is refused from its detail, and a rebuilt list then shows it
 * returning. A second test binds one adapter row to two orders in turn and checks that the waybill
 * line follows each order.
 */
package com.jalratra.xc.seller;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.seller.activity.InStoreActivity;
import com.jalratra.xc.module.seller.activity.InStoreDetailActivity;
import com.jalratra.xc.module.seller.activity.StoreOrderListActivity;
import com.jalratra.xc.module.seller.adapter.StoreOrderListAdapter;
import com.jalratra.xc.module.seller.model.InAndOutStoreRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J38: the store orders: a mailed in-store order gets its waybill (a wrong number refused), the graded goods are
 * confirmed into stock; a delivered one is refused and goes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StoreOrderTest {

    @Test
    public void waybillConfirmAndRefuse() throws Exception {
        String id = Seller.newUser(2);
        Seller.address(id);
        apply(1, "600");                                   // mailed
        StoreOrderListActivity orders = apply(0, "300");   // delivered in person: graded at once
        View root = orders.getWindow().getDecorView();

        View mailed = Seller.row(root, "运单编号：请填写顺丰单号");
        Screens.tap(mailed.findViewById(R.id.trackingNumberTv));
        ((EditText) Screens.shownDialogView().findViewById(R.id.commentEt)).setText("SF123");
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        // SF123 is refused with a toast; the full SF1234567890123 below is accepted, and the row's
        // text changes to it.
        assertEquals("请输入正确的单号", ShadowToast.getTextOfLatestToast());
        Screens.tap(mailed.findViewById(R.id.trackingNumberTv));
        ((EditText) Screens.shownDialogView().findViewById(R.id.commentEt)).setText("SF1234567890123");
        Screens.tap(Screens.shownDialogView().findViewById(R.id.confirmTv));
        // Seller.row polls for up to 10000 ms for the updated text, so this step passes only once
        // the list shows the saved number.
        View sent = Seller.row(root, "运单编号：SF1234567890123");
        Screens.tap(sent.findViewById(R.id.inStoreTrackTv));
        InStoreDetailActivity detail = Screens.next(orders, InStoreDetailActivity.class);
        assertTrue(Seller.shown(detail).contains("鉴别完成，待确认"));
        Screens.tap(Seller.row(detail.getWindow().getDecorView(), "鉴别完成，待确认").findViewById(R.id.confirmTv));
        Screens.waitFor(10000, () -> Seller.find(detail.getWindow().getDecorView(), "已确认鉴别结果，货品已入库") != null);
        // Confirming the grading puts the 600 applied for into the user's stock row, which is read
        // straight from the server state.
        assertEquals(600, Screens.server().state().find("stock", "user_id", id).get("stock").getAsInt());

        Screens.tap(Seller.row(root, "运送方式：自送").findViewById(R.id.orderTrackTv));
        InStoreDetailActivity other = Screens.next(orders, InStoreDetailActivity.class);
        Screens.tap(Seller.row(other.getWindow().getDecorView(), "鉴别完成，待确认").findViewById(R.id.refuseTv));
        Screens.waitFor(10000, () -> Seller.find(other.getWindow().getDecorView(), "货物退回中") != null);
        // A list activity built afresh from the same intent loads the orders after the refusal, so
        // its text reflects their new states.
        String shown = Seller.shown(Robolectric.buildActivity(StoreOrderListActivity.class, orders.getIntent()).setup().get());
        assertTrue(shown, shown.contains("退货中") && shown.contains("退货运单编号：SF") && shown.contains("已完成"));
    }

    /** A row bound again for another order (as the list recycles it) shows the waybill line of that order. */
    @Test
    public void reboundRowShowsItsWaybillLine() throws Exception {
        Screens.server();
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        StoreOrderListAdapter adapter = new StoreOrderListAdapter(0);
        Gson gson = new Gson();
        // Gson reads this lenient JSON, with unquoted names and single quotes. Order A is
        // delivered in person (is_mail 0), so its waybill line is hidden.
        adapter.setList(Collections.singletonList(gson.fromJson("{order_id:'A',order_state:2,is_mail:0,waybill_id_reset:''}", InAndOutStoreRecordBean.ListBean.class)));
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.getView(R.id.waybillNumberTv).getVisibility());
        // Order B is mailed with an empty waybill_id, so binding the same holder again must make
        // the line visible; a line left GONE from order A fails here.
        adapter.setList(Collections.singletonList(gson.fromJson("{order_id:'B',order_state:0,is_mail:1,waybill_id:''}", InAndOutStoreRecordBean.ListBean.class)));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.getView(R.id.waybillNumberTv).getVisibility());
    }

    /** Submits an in-store application of hay (isMail 1 or 0) on the screen StoreManage opens; returns the order list it starts. */
    private static StoreOrderListActivity apply(int isMail, String amount) throws Exception {
        InStoreActivity in = Robolectric.buildActivity(InStoreActivity.class).setup().get();
        Screens.settle(in);
        ((Spinner) in.findViewById(R.id.shippingMethodSp)).setSelection(isMail == 1 ? 0 : 1);
        ((EditText) in.findViewById(R.id.estimatedWeightEt)).setText(amount);
        Screens.settle(in);
        Screens.tap(in.findViewById(R.id.commitInStoreApplyTv));
        // Submitting finishes the form screen. Waiting up to 10000 ms for isFinishing keeps the
        // next lookup from running before the order list has been started.
        Screens.waitFor(10000, in::isFinishing);
        return Screens.next(in, StoreOrderListActivity.class);
    }
}
