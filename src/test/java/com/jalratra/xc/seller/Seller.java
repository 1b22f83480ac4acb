package com.jalratra.xc.seller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.server.State;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the seller tests: a fresh user of their own, stock of their own, and the rows a screen lists. */
final class Seller {
    private Seller() {
    }

    /** A new user with the given auth_status (a copy of the seed's buyer), logged in; returns the id. */
    static String newUser(int authStatus) throws Exception {
        State state = Screens.server().state();
        JsonObject user = state.find("users", "id", "2").deepCopy();
        String id = state.newId();
        user.addProperty("id", id);
        user.addProperty("phone", String.format("139%08d", Integer.parseInt(id)));
        user.addProperty("name", "卖家" + id);
        user.addProperty("auth_status", authStatus);
        state.insert("users", user);
        Screens.loginAs(id);
        return id;
    }

    /** Puts stock of a SKU in a user's warehouse row (as a confirmed in-store leaves it). */
    static void stock(String userId, int grass, int weight, int level, int amount) throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("category_grass", grass);
        row.addProperty("category_weight", weight);
        row.addProperty("category_level", level);
        row.addProperty("stock", amount);
        row.addProperty("unit", grass == 1 ? "根" : "克");
        Screens.server().state().insert("stock", row);
    }

    /** Adds a stock record (order_type 0 in, 1 out, 2 sold, 3 returned) to a user's history, as the server keeps it. */
    static void record(String userId, int grass, int weight, int level, int orderType, int amount, String orderId) throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("category_grass", grass);
        row.addProperty("category_weight", weight);
        row.addProperty("category_level", level);
        row.addProperty("order_type", orderType);
        row.addProperty("stock", String.valueOf(amount));
        row.addProperty("unit", grass == 1 ? "根" : "克");
        row.addProperty("order_id", orderId);
        row.addProperty("create_time", "2026-12-16 10:00:00");
        Screens.server().state().insert("stock_history", row);
    }

    /** Gives a user a wallet with the payment password 123456 (stored as the server keeps it) and logs in again. */
    static void wallet(String userId, double amount) throws Exception {
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest("123456".getBytes(StandardCharsets.UTF_8))) {
            hash.append(String.format("%02x", b));
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("amount", amount);
        row.addProperty("password", hash.toString());
        Screens.server().state().insert("wallets", row);
        Screens.server().state().find("users", "id", userId).addProperty("has_password", 1);
        Screens.loginAs(userId);
    }

    /** Gives a user a default address (is_def 0). */
    static void address(String userId) throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("consignee", "赵卖家");
        row.addProperty("phone", "13900001234");
        row.addProperty("province", "内蒙古自治区");
        row.addProperty("city", "赤峰市");
        row.addProperty("area", "红山区");
        row.addProperty("address", "草原路1号");
        row.addProperty("is_def", 0);
        Screens.server().state().insert("addresses", row);
    }

    /** MainActivity on the mine tab, after tapping its seller center row. */
    static MainActivity tapSellerRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.ivTabFour));
        Screens.settle(main);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the permission request of the start
        }
        Screens.tap(main.findViewById(R.id.sellerCenterLayout));
        return main;
    }

    /** The shown TextView whose text contains the given text (null if none). */
    static View find(View root, String text) {
        return Screens.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** The list row (a RecyclerView's child) that shows the given text. */
    static View row(View root, String text) {
        Screens.waitFor(10000, () -> find(root, text) != null);
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static String shown(Activity activity) {
        return String.join("|", Screens.settle(activity));
    }
}
