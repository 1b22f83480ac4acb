package com.jalratra.xc.buy;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.module.main.activity.SellDetailActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalratra.xc.Screens;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Buy-area test helpers: rows of the stand-in server, what a screen shows, the screen the app opened. */
final class Buy {
    private Buy() {
    }

    /** Adds goods on sale to the stand-in server: seller, grass/weight/level, price, stock, quota. */
    static void goods(String id, String seller, int grass, int weight, int level, double price, int stock, int quota) throws IOException {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("user_id", seller);
        row.addProperty("store_id", "S" + id);
        row.addProperty("category_grass", grass);
        row.addProperty("category_weight", weight);
        row.addProperty("category_level", level);
        row.addProperty("price", price);
        row.addProperty("unit", grass == 1 ? "根" : "克");
        row.addProperty("stock", stock);
        row.addProperty("quota", quota);
        row.addProperty("is_put", 1);
        row.addProperty("cover", "{base}files/seed-1.png?width=600&height=600");
        row.addProperty("create_time", "2026-12-16 10:00:00");
        Screens.server().state().insert("goods", row);
    }

    /** Adds a closed deal of a grass/weight/level to the stand-in server, paid some days ago. */
    static void deal(String buyer, int grass, int weight, int level, double price, String amount, int daysAgo) throws IOException {
        JsonObject row = new JsonObject();
        row.addProperty("goods_id", "none");
        row.addProperty("user_name", buyer);
        row.addProperty("goods_grass", grass);
        row.addProperty("goods_weight", weight);
        row.addProperty("goods_level", level);
        row.addProperty("goods_price", price);
        row.addProperty("total_gram", amount);
        row.addProperty("days_ago", daysAgo);
        Screens.server().state().insert("deals", row);
    }

    /** Adds an unboxing post (label 寻草开箱) of a grass/weight/level, dated long ago so feeds keep their order. */
    static void post(String id, int grass, int weight, int level, int likes) throws IOException {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("user_id", "2");
        row.addProperty("title", "开箱" + id);
        row.addProperty("content", "开箱" + id);
        row.addProperty("img_type", "img");
        row.addProperty("cover", "{base}files/seed-2.png?width=600&height=900");
        JsonArray imgs = new JsonArray();
        imgs.add("{base}files/seed-2.png?width=600&height=900");
        row.add("imgs", imgs);
        row.addProperty("create_time", "2020-01-01 09:00:00");
        row.addProperty("address", "");
        row.addProperty("goods_grass", grass);
        row.addProperty("goods_weight", weight);
        row.addProperty("goods_level", level);
        row.addProperty("auditStatus", 1);
        row.addProperty("nice_number", String.valueOf(likes));
        JsonObject label = new JsonObject();
        label.addProperty("id", "4");
        label.addProperty("name", "寻草开箱");
        JsonArray labels = new JsonArray();
        labels.add(label);
        row.add("label_names", labels);
        Screens.server().state().insert("posts", row);
    }

    /** The name of a seller (a user of the stand-in server). */
    static String seller(String userId) throws IOException {
        return Screens.server().state().find("users", "id", userId).get("name").getAsString();
    }

    /** The view of a TabLayout's tab, to tap. */
    static View tab(TabLayout tabs, int index) {
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }

    /** The goods detail screen as a buy list row opens it. */
    static SellDetailActivity goodsDetail(String goodsId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SellDetailActivity.start(from, goodsId);
        return Screens.next(from, SellDetailActivity.class);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> adapterData(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** Taps a view that turns a ViewPager page and lets the page's scroll finish (it runs on draws). */
    static void tapPage(View tab) {
        Screens.tap(tab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        finishScrolls(tab.getRootView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void finishScrolls(View view) {
        if (view instanceof ViewPager) {
            for (int i = 0; i < 3; i++) {
                view.computeScroll();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                finishScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The first view with the id that is on the screen (pager pages off screen are skipped). */
    @SuppressWarnings("unchecked")
    static <V extends View> V byId(View root, int id) {
        return (V) Screens.find(root, v -> v.getId() == id && v.getGlobalVisibleRect(new Rect()));
    }
}
