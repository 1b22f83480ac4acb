package com.jalratra.xc.mine;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalratra.xc.Screens;
import com.jalratra.xc.server.State;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** Helpers for the mine tests: users and rows of their own on the stand-in server, and the screens the mine tab opens. */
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

    /** A small image file as the gallery hands it back. */
    static LocalMedia picture() throws IOException {
        File png = File.createTempFile("picked", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) png.getName().hashCode()});
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        media.setMimeType("image/png");
        return media;
    }

    /** The list that is on the screen (of a pager, the page shown). */
    static RecyclerView list(View root) {
        return (RecyclerView) Screens.find(root, v -> v instanceof RecyclerView && v.isShown() && v.getGlobalVisibleRect(new Rect()));
    }

    static List<String> shown(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    /** Taps the view and starts the activity that this made the screen start. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        Screens.tap(from.findViewById(viewId));
        return Screens.next(from, expected);
    }
}
