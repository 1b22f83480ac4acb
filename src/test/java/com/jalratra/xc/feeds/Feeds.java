/*
 * Static helpers for the feed tests that add users, posts, goods and follows to the server state
 * and look up fragments and list rows. Each writer holds the state's lock around building and
 * inserting its row, and the writers that return anything return the id the insert assigned.
 * fragment searches the activity's fragments and their children depth-first, and row forces a
 * layout so a list position has a view that can be tapped.
 */
package com.jalratra.xc.feeds;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalratra.xc.Screens;
import com.jalratra.xc.server.State;

import java.io.IOException;
import java.util.function.Predicate;

/** Helpers of the feeds tests: own users and posts in the stand-in server, fragments and list rows of a screen. */
final class Feeds {
    /**
     * A private constructor: the class holds only static helpers.
     */
    private Feeds() {
    }

    /** A fresh user of the stand-in server (auth_status 2 is a verified seller); answers its id. */
    static String user(String name, int authStatus) throws IOException {
        // The lock covers newId and insert together, so no other code that locks the state runs
        // between taking the id and storing the row.
        State state = Screens.server().state();
        synchronized (state) {
            JsonObject u = new JsonObject();
            u.addProperty("id", state.newId());
            u.addProperty("name", name);
            // The phone is "139" plus the id padded to eight digits, so id 42 gives 13900000042;
            // an id that is not numeric throws NumberFormatException.
            u.addProperty("phone", "139" + String.format("%08d", Integer.parseInt(u.get("id").getAsString())));
            u.addProperty("photo", "{base}files/seed-avatar-2.png?width=200&height=200");
            u.addProperty("signature", name + "的签名");
            u.addProperty("sex", 1);
            u.addProperty("auth_status", authStatus);
            u.addProperty("has_password", 0);
            u.addProperty("push_switch", 1);
            state.insert("users", u);
            return u.get("id").getAsString();
        }
    }

    /** A published post of the user with one label, dated long ago so other feeds' first rows stay as they are. */
    static String post(String userId, String title, String label, String type, String time) throws IOException {
        State state = Screens.server().state();
        synchronized (state) {
            JsonObject p = new JsonObject();
            p.addProperty("user_id", userId);
            p.addProperty("title", title);
            p.addProperty("content", title + "的内容");
            p.addProperty("img_type", type);
            // The image URL is built from the server's base URL and used as the cover and twice in
            // imgs, giving each post two pictures.
            String img = Screens.server().baseUrl() + "files/seed-1.png?width=3000&height=1000";
            p.addProperty("cover", img);
            JsonArray imgs = new JsonArray();
            imgs.add(img);
            imgs.add(img);
            p.add("imgs", imgs);
            p.addProperty("create_time", time);
            p.addProperty("address", "");
            p.addProperty("goods_grass", -1);
            p.addProperty("goods_weight", 0);
            p.addProperty("goods_level", 0);
            p.addProperty("auditStatus", 1);
            // nice_number is stored as the string "0", the same form the tests read back with
            // getAsString.
            p.addProperty("nice_number", "0");
            JsonArray labels = new JsonArray();
            JsonObject l = new JsonObject();
            // The label id is "x" followed by the label's name, so posts that share a label also
            // share its id.
            l.addProperty("id", "x" + label);
            l.addProperty("name", label);
            labels.add(l);
            p.add("label_names", labels);
            // insert answers the stored row with its new id, which becomes the post's id.
            return state.insert("posts", p).get("id").getAsString();
        }
    }

    /** The first added fragment of the class anywhere under the activity that passes the test. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls, Predicate<T> test) {
        // The search starts at the activity's support fragment manager and goes down through child
        // managers.
        return find(activity.getSupportFragmentManager(), cls, test);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls, Predicate<T> test) {
        // Depth-first: a fragment is tested before its children, and the first match in list order
        // wins.
        for (Fragment f : fm.getFragments()) {
            // A match also needs a view, so callers can call getView on the result straight away.
            if (cls.isInstance(f) && f.isAdded() && f.getView() != null && test.test((T) f)) {
                return (T) f;
            }
            // Only added fragments are searched for children; getChildFragmentManager throws on a
            // fragment that is not attached.
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), cls, test);
                if (inner != null) {
                    return inner;
                }
            }
        }
        // Null when nothing matches; callers use the result directly and fail with
        // NullPointerException.
        return null;
    }

    /** A listing on sale (is_put 1) of the seller, for the showcase, with one closed deal from before the seed. */
    static void goods(String userId, int grass) throws IOException {
        State state = Screens.server().state();
        synchronized (state) {
            JsonObject g = new JsonObject();
            g.addProperty("user_id", userId);
            g.addProperty("store_id", "S" + userId);
            g.addProperty("category_grass", grass);
            g.addProperty("category_weight", 0);
            g.addProperty("category_level", 0);
            g.addProperty("price", 12);
            g.addProperty("unit", "克");
            g.addProperty("stock", 500);
            g.addProperty("quota", 50);
            g.addProperty("is_put", 1);
            g.addProperty("cover", Screens.server().baseUrl() + "files/seed-5.png?width=600&height=600");
            g.addProperty("create_time", "2020-01-01 00:00:00");
            // insert puts the id into g itself, which is why g.get("id") works on the next row.
            state.insert("goods", g);
            JsonObject deal = new JsonObject();
            deal.addProperty("goods_id", g.get("id").getAsString());
            deal.addProperty("goods_grass", -1);   // no quotation lists it
            deal.addProperty("goods_weight", -1);
            deal.addProperty("goods_level", -1);
            state.insert("deals", deal);
        }
    }

    /** A follow relation in the stand-in server (test data). */
    static void follow(String userId, String otherId) throws IOException {
        State state = Screens.server().state();
        synchronized (state) {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", userId);
            f.addProperty("follow_user_id", otherId);
            f.addProperty("create_time", "2020-01-01 00:00:00");
            state.insert("follows", f);
        }
    }

    /** The view of a list row, laid out. */
    static View row(RecyclerView rv, int position) {
        // Scrolling, then measuring and laying out at the list's current size, creates the row's
        // holder at once instead of waiting for a frame.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // Null when the position has no holder after layout, for example -1 from indexOf.
        return holder == null ? null : holder.itemView;
    }
}
