package com.jalratra.xc.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.server.State;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the mine tests: users and rows of their own on the stand-in server, and following the app's intents. */
final class Mine {
    private Mine() {
    }

    static State state() {
        try {
            return Screens.server().state();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new user (shaped as the server makes one at first login) with the given balance, logged in here. */
    static String freshUser(String name, double balance) throws Exception {
        String id = newUser(name, balance);
        Screens.loginAs(id);
        return id;
    }

    /** A new user with the given balance (not logged in here). */
    static String newUser(String name, double balance) {
        String id = state().newId();
        row("users", "id", id, "name", name, "phone", "139" + String.format("%08d", Long.parseLong(id)), "photo", "",
                "signature", "", "sex", 0, "province", "", "city", "", "area", "", "auth_status", 0, "has_password", 0, "push_switch", 1);
        row("wallets", "user_id", id, "amount", balance);
        return id;
    }

    /** Adds a row to a table of the stand-in server. */
    static JsonObject row(String table, Object... keyValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        }
        return insert(table, row);
    }

    static JsonObject insert(String table, JsonObject row) {
        synchronized (state()) {
            return state().insert(table, row);
        }
    }

    /** A copy of seed order 3006 for the user, in the given state. */
    static JsonObject order(String userId, int orderState) {
        JsonObject order = state().find("orders", "id", "3006").deepCopy();
        order.remove("id");
        order.remove("pay_deadline");
        order.addProperty("user_id", userId);
        order.addProperty("order_id", "XCMINE" + state().newId());
        order.addProperty("order_state", orderState);
        return insert("orders", order);
    }

    /** Another client's call (JSON body), as that user's app would send it; answers {code, msg, data}. */
    static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Screens.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A small image file as the gallery hands it back. */
    static LocalMedia picture() throws IOException {
        File png = File.createTempFile("picked", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) png.getName().hashCode()});
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        media.setMimeType("image/png");
        return media;
    }

    /** MainActivity opened on the mine tab, as MainActivity.start(ctx, 3) does. */
    static MainActivity mineTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.settle(main);
        return main;
    }

    /** The TextView under root that shows exactly this text. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list that is on the screen (of a pager, the page shown). */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView && root.isShown() && root.getGlobalVisibleRect(new Rect())) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<String> shown(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    /** The next activity the given one started, past runtime permission requests; null if none. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Taps the view and starts the activity that this made the screen start. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        Screens.tap(from.findViewById(viewId));
        return next(from, expected);
    }

    /** Starts the activity that the given one started last, with the app's own intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        Screens.settle(activity);
        return activity;
    }
}
