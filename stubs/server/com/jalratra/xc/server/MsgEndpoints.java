package com.jalratra.xc.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server: the message endpoints. Community messages (table messages {user_id receiver, push_user_id,
 * msg_type 0 like|1 comment|2 follow, dynamic_type, client_id, msg, create_time, read}) are made when likes, comments
 * and follows happen; system notices (table system_msgs {user_id or "" for everyone, msg, content, create_time}).
 */
final class MsgEndpoints {
    private MsgEndpoints() {
    }

    static void register(StandInServer server) {
        server.register("msg/msgList", MsgEndpoints::msgList);
        server.register("msg/systemMsgList", MsgEndpoints::systemMsgList);
        server.register("msg/findMsgListCount", MsgEndpoints::unreadCount);
    }

    /** A community message to receiver from sender; clientId is the post (like, comment) or the sender (follow). */
    static void notify(State state, String receiver, String sender, int type, String clientId, String msg) {
        if (receiver.equals(sender)) {
            return;
        }
        JsonObject post = type == 2 ? null : state.find("posts", "id", clientId);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", receiver);
        row.addProperty("push_user_id", sender);
        row.addProperty("msg_type", type);
        row.addProperty("dynamic_type", post == null ? "" : post.get("img_type").getAsString());
        row.addProperty("client_id", clientId);
        row.addProperty("msg", msg);
        row.addProperty("create_time", UserEndpoints.now());
        row.addProperty("read", false);
        state.insert("messages", row);
    }

    /** The caller's community messages, newest first; reading them marks them read. */
    private static Object msgList(Call call) {
        String me = call.user().get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : call.state().select("messages", m -> m.get("user_id").getAsString().equals(me))) {
            JsonObject row = m.deepCopy();
            JsonObject sender = call.state().find("users", "id", m.get("push_user_id").getAsString());
            row.add("push_user_name", sender == null ? null : sender.get("name"));
            row.add("push_user_photo", sender == null ? null : sender.get("photo"));
            rows.add(row);
        }
        JsonObject page = StandInServer.page(call, rows);
        page.getAsJsonArray("list").forEach(r -> call.state().find("messages", "id", r.getAsJsonObject().get("id").getAsString())
                .addProperty("read", true));
        return page;
    }

    private static Object systemMsgList(Call call) {
        String me = call.user().get("id").getAsString();
        return StandInServer.page(call, call.state().select("system_msgs", m -> !m.has("user_id")
                || m.get("user_id").getAsString().isEmpty() || m.get("user_id").getAsString().equals(me)));
    }

    /** Unread community messages of the caller (0 when nobody is logged in). */
    private static Object unreadCount(Call call) {
        String me = call.str("userId");
        return call.state().select("messages", m -> m.get("user_id").getAsString().equals(me) && !m.get("read").getAsBoolean()).size();
    }
}
