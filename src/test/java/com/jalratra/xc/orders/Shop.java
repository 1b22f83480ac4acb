/*
 * Holds the shared setup steps of the order tests. It inserts users, wallets, addresses and orders
 * into the state of the server that Screens runs, and logs the new buyer in. It also walks the
 * screens to the submit form and reads order-list rows and view texts. The data helpers write only
 * through state(), and buyer must run first because it also logs the user in for the screens that
 * follow. Screen helpers wait for asynchronous loads with Screens.waitFor before handing views
 * back.
 */
package com.jalratra.xc.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.SellDetailActivity;
import com.jalratra.xc.module.order.activity.OrderListActivity;
import com.jalratra.xc.module.order.activity.SubmitOrderActivity;
import com.jalratra.xc.module.order.adapter.OrderListAdapter;
import com.jalratra.xc.server.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Test data of the orders tests: a fresh buyer, addresses and orders in the stand-in server, and screen steps. */
final class Shop {
    /**
     * Static helpers only; no instances.
     */
    private Shop() {
    }

    static State state() throws IOException {
        return Screens.server().state();
    }

    /** A new logged-in buyer with a wallet balance and no payment password. */
    static String buyer(double balance) throws IOException {
        // Long.parseLong below requires newId to be numeric.
        String id = state().newId();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", "买家" + id);
        // The phone number is "139" followed by the id modulo 10^8, padded to eight digits: id
        // 1234 gives "13900001234".
        user.addProperty("phone", "139" + String.format("%08d", Long.parseLong(id) % 100000000));
        user.addProperty("photo", "");
        // has_password 0 makes wallet payment ask the buyer to set a payment password first.
        user.addProperty("has_password", 0);
        state().insert("users", user);
        JsonObject wallet = new JsonObject();
        wallet.addProperty("user_id", id);
        wallet.addProperty("amount", balance);
        // Gson stores a null element as JsonNull, so the wallet row has an explicit null password.
        wallet.add("password", null);
        state().insert("wallets", wallet);
        Screens.loginAs(id);
        return id;
    }

    /**
     * Fixed phone and region; only the consignee and the default flag vary between calls.
     */
    static void address(String userId, String consignee, boolean isDefault) throws IOException {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("consignee", consignee);
        row.addProperty("phone", "13911112222");
        row.addProperty("province", "河北省");
        row.addProperty("city", "张家口市");
        row.addProperty("area", "沽源县");
        row.addProperty("address", "牧场路1号");
        // 0 marks the default address in this data, which the addresses test also reads back.
        row.addProperty("is_def", isDefault ? 0 : 1);
        state().insert("addresses", row);
    }

    /** An order of the buyer in the given state, made from a seed order; with a waybill and appraisal once paid. */
    static JsonObject order(String userId, int orderState) throws IOException {
        // The deep copy leaves the seed order untouched for later calls.
        JsonObject order = state().find("orders", "order_id", "XC202612140001").deepCopy();
        String id = state().newId();
        order.addProperty("id", id);
        order.addProperty("order_id", "XCT" + id);
        order.addProperty("user_id", userId);
        order.addProperty("order_state", orderState);
        // Only unpaid orders get an empty pay time and a deadline ten minutes ahead, which the
        // detail countdown reads.
        if (orderState == 0) {
            order.addProperty("order_pay_time", "");
            order.addProperty("pay_deadline", System.currentTimeMillis() + 600_000);
        }
        state().insert("orders", order);
        // States 2 to 4 get a waybill and an appraisal copied from another seed order and
        // re-pointed to this order.
        if (orderState >= 2 && orderState < 5) {
            JsonObject waybill = state().find("waybills", "order_id", "XC202612120002").deepCopy();
            waybill.addProperty("order_id", "XCT" + id);
            // The waybill number is "SF" plus the id, which the tracking test looks for in the
            // header.
            waybill.addProperty("t_waybill_id", "SF" + id);
            state().insert("waybills", waybill);
            JsonObject report = state().find("appraisals", "order_id", "XC202612120002").deepCopy();
            // The appraisal copy drops the seed row's id so that it does not share it.
            report.remove("id");
            report.addProperty("order_id", "XCT" + id);
            state().insert("appraisals", report);
        }
        return order;
    }

    /** Goods detail -> buy now -> the submit screen, once its address (if any) and packs are shown. */
    static SubmitOrderActivity submitScreen(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellDetailActivity.class).putExtra("goodsId", goodsId);
        SellDetailActivity detail = Robolectric.buildActivity(SellDetailActivity.class, intent).setup().get();
        // The goods detail loads asynchronously, so buy now is tapped again until a start is
        // pending.
        Screens.waitFor(5000, () -> {
            Screens.tap(detail.findViewById(R.id.buyNowTv));
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        SubmitOrderActivity submit = Screens.build(detail, SubmitOrderActivity.class);
        // A non-empty gift-box title shows the packs have loaded; settling lets the remaining
        // bindings finish.
        Screens.waitFor(5000, () -> !text(submit, R.id.giftBoxTitleTv).isEmpty());
        Screens.settle(submit);
        return submit;
    }

    /** The rows of an order-list tab, once loaded: the tab is selected first. */
    static RecyclerView rows(OrderListActivity list, int tab) {
        ((ViewPager) list.findViewById(R.id.vpTab)).setCurrentItem(tab);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; the page
        // must already exist, or getView below fails.
        Fragment page = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpTab + ":" + tab);
        RecyclerView rv = page.getView().findViewById(R.id.rv);
        // Requires at least one order on the tab; an empty tab times out here.
        Screens.waitFor(5000, () -> count(rv) > 0 && rv.getChildCount() > 0);
        Screens.settle(list); // the tab reloads when shown: rows are rebound
        return rv;
    }

    /** The orders a list shows (the adapter's count includes its load-more footer). */
    static int count(RecyclerView rv) {
        return ((OrderListAdapter) rv.getAdapter()).getData().size();
    }

    /** The row view of an order in a list. */
    static View row(RecyclerView rv, String orderId) {
        OrderListAdapter adapter = (OrderListAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getOrder_id().equals(orderId)) {
                int position = i;
                // Scrolling makes the list bind a holder for the position before its item view is
                // read.
                rv.scrollToPosition(position);
                Screens.waitFor(2000, () -> rv.findViewHolderForAdapterPosition(position) != null);
                return rv.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        // An order absent from the adapter's data fails the test with its id.
        throw new AssertionError(orderId + " not listed");
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String shown(Activity activity) {
        // All texts in the window joined with |, for contains checks on whole screens.
        return String.join("|", Screens.texts(activity.getWindow().getDecorView()));
    }
}
