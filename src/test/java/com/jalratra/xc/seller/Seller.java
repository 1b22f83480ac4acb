package com.jalratra.xc.seller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.server.State;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the seller tests: a fresh user of their own, stock of their own, and following the app's intents. */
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

    /** MainActivity on the mine tab, after tapping its seller center row. */
    static MainActivity tapSellerRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.ivTabFour));
        Screens.settle(main);
        View row = main.findViewById(R.id.sellerCenterLayout);
        Screens.tap(row);
        return main;
    }

    /** Opens the activity that `from` started last, which must be of class cls, and lets it load. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Screens.settle(activity);
        return activity;
    }

    static String shown(Activity activity) {
        return String.join("|", Screens.texts(activity.getWindow().getDecorView()));
    }
}
