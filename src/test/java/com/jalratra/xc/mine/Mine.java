package com.jalratra.xc.mine;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalratra.xc.Screens;
import com.jalratra.xc.server.State;

import com.jalratra.xc.module.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the mine tests: a fresh user of their own, and following the app's intents. */
final class Mine {
    private Mine() {
    }

    /** A new user on the stand-in server with the given balance, logged in on the device. Returns its id. */
    static String freshUser(String name, double balance) throws Exception {
        State state = Screens.server().state();
        String id;
        synchronized (state) {
            id = state.newId();
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("name", name);
            user.addProperty("phone", "139" + String.format("%08d", Long.parseLong(id)));
            user.addProperty("photo", "");
            user.addProperty("signature", "");
            user.addProperty("sex", 0);
            user.addProperty("province", "");
            user.addProperty("city", "");
            user.addProperty("area", "");
            user.addProperty("auth_status", 0);
            user.addProperty("has_password", 0);
            user.addProperty("push_switch", 1);
            state.insert("users", user);
            JsonObject wallet = new JsonObject();
            wallet.addProperty("user_id", id);
            wallet.addProperty("amount", balance);
            state.insert("wallets", wallet);
        }
        Screens.loginAs(id);
        return id;
    }

    /** MainActivity opened on the mine tab, as MainActivity.start(ctx, 3) does. */
    static MainActivity mineTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.settle(main);
        return main;
    }

    /** Adds a row to a table of the stand-in server, as its own data. */
    static JsonObject row(String table, Object... keyValues) throws Exception {
        State state = Screens.server().state();
        JsonObject row = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        }
        synchronized (state) {
            return state.insert(table, row);
        }
    }

    /** The TextView under root that shows exactly this text. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> shown(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    /** Starts the activity that the given one started last, as the app's intent says. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        Screens.settle(activity);
        return activity;
    }
}
