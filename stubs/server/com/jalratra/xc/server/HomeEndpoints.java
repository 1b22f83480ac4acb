package com.jalratra.xc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server: the community endpoints (labels, feeds, likes, follows, comments, search, topics, posts).
 * Tables: posts, labels, likes {user_id, nice_type 0 post|1 comment, like_id}, follows {user_id, follow_user_id},
 * topic_follows {user_id, label_id}, comments {id, home_id, comment_id, level, user_id, on_user_id, content,
 * create_time, nice_number}, hot_search {keyword, count}.
 */
final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(StandInServer server) {
        server.register("home/labels", HomeEndpoints::labels);
        server.register("home/homeList", HomeEndpoints::homeList);
        server.register("home/follow", HomeEndpoints::followFeed);
        server.register("home/dynamicList", HomeEndpoints::dynamicList);
        server.register("home/niceList", HomeEndpoints::niceList);
        server.register("msg/postInfo", HomeEndpoints::postInfo);
        server.register("home/addHome", HomeEndpoints::addHome);
        server.register("home/nice", HomeEndpoints::nice);
        server.register("home/addFollow", call -> follow(call, call.required("followUserId")));
        server.register("home/addOrDelFans", call -> follow(call, call.required("fansUserId")));
        server.register("home/myFollowList", HomeEndpoints::myFollowList);
        server.register("home/myFansList", HomeEndpoints::myFansList);
        server.register("home/commentList", HomeEndpoints::commentList);
        server.register("home/addComment", HomeEndpoints::addComment);
        server.register("home/addComment2", HomeEndpoints::addReply);
        server.register("home/delComment", HomeEndpoints::delComment);
        server.register("home/hotSearch", HomeEndpoints::hotSearch);
        server.register("home/searchAll", HomeEndpoints::searchAll);
        server.register("home/isFollowTopic", call -> topicFollowed(call.state(), call.str("userId"), call.required("labelId")) ? 1 : 0);
        server.register("home/addOrDelFollowTopic", HomeEndpoints::followTopic);
        server.register("home/myFollowTopList", HomeEndpoints::myFollowTopList);
    }

    // ---- labels and feeds ----

    /** Labels with their count of published posts; the first one (推荐) stands for all. */
    private static Object labels(Call call) {
        JsonArray array = new JsonArray();
        List<JsonObject> labels = call.state().table("labels");
        for (JsonObject label : labels) {
            JsonObject row = label.deepCopy();
            String name = label.get("name").getAsString();
            boolean all = label == labels.get(0);
            row.addProperty("label_count", String.valueOf(call.state().select("posts", p -> published(p) && (all || hasLabel(p, name))).size()));
            array.add(row);
        }
        return array;
    }

    /** Published posts of one label (the first label, 推荐, takes all), optionally of one goods type; sort 2 = most liked. */
    private static Object homeList(Call call) {
        String label = call.str("labelNames");
        List<JsonObject> labels = call.state().table("labels");
        boolean all = label == null || label.isEmpty() || (!labels.isEmpty() && label.equals(labels.get(0).get("name").getAsString()));
        Integer grass = call.str("goodsGrass") == null ? null : call.integer("goodsGrass", 0);
        Integer weight = call.str("goodsWeight") == null ? null : call.integer("goodsWeight", 0);
        Integer level = call.str("goodsLevel") == null ? null : call.integer("goodsLevel", 0);
        List<JsonObject> posts = call.state().select("posts", p -> published(p) && (all || hasLabel(p, label))
                && (grass == null || p.get("goods_grass").getAsInt() == grass)
                && (weight == null || p.get("goods_weight").getAsInt() == weight)
                && (level == null || p.get("goods_level").getAsInt() == level));
        newestFirst(posts);
        if (call.integer("sort", 1) == 2) {
            posts.sort(Comparator.comparingInt((JsonObject p) -> p.get("nice_number").getAsInt()).reversed());
        }
        return feed(call, posts, call.str("userId"), false);
    }

    /** Posts of the users the caller follows; when they follow nobody, isNull and the recommended posts instead. */
    private static Object followFeed(Call call) {
        String me = call.str("userId");
        State state = call.state();
        boolean followsNobody = state.select("follows", f -> f.get("user_id").getAsString().equals(me)).isEmpty();
        List<JsonObject> posts = state.select("posts", p -> published(p) && (followsNobody
                ? !p.get("user_id").getAsString().equals(me) : follows(state, me, p.get("user_id").getAsString())));
        newestFirst(posts);
        return feed(call, posts, me, followsNobody);
    }

    /** A user's posts (userId); the owner (clientUserId) also sees the saved ones. */
    private static Object dynamicList(Call call) {
        String me = call.str("clientUserId");
        String target = call.required("userId");
        List<JsonObject> posts = call.state().select("posts", p -> p.get("user_id").getAsString().equals(target)
                && (published(p) || target.equals(me)));
        newestFirst(posts);
        return feed(call, posts, me, false);
    }

    /** Published posts that userId liked, last liked first. */
    private static Object niceList(Call call) {
        String target = call.required("userId");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject like : call.state().select("likes", l -> l.get("nice_type").getAsInt() == 0
                && l.get("user_id").getAsString().equals(target))) {
            JsonObject post = call.state().find("posts", "id", like.get("like_id").getAsString());
            if (post != null && published(post)) {
                posts.add(post);
            }
        }
        return feed(call, posts, call.str("clientUserId"), false);
    }

    /** One post as the detail screens read it, with isFollow and nice_status for the caller. */
    private static Object postInfo(Call call) {
        JsonObject post = call.state().find("posts", "id", call.required("homeId"));
        if (post == null) {
            throw new StandInServer.ApiException(404, "动态不存在或已删除");
        }
        return card(call.state(), post, call.str("userId"));
    }

    private static JsonObject feed(Call call, List<JsonObject> posts, String viewer, boolean isNull) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : posts) {
            rows.add(card(call.state(), post, viewer));
        }
        JsonObject page = StandInServer.page(call, rows);
        page.addProperty("isNull", isNull);
        page.addProperty("isPlatformCheck", 0);
        return page;
    }

    /** A post as DynamicListBean reads it, seen by the viewer (may be null). */
    static JsonObject card(State state, JsonObject post, String viewer) {
        JsonObject card = post.deepCopy();
        String id = post.get("id").getAsString();
        String authorId = post.get("user_id").getAsString();
        JsonObject author = state.find("users", "id", authorId);
        if (author != null) {
            card.add("user_name", author.get("name"));
            card.add("user_photo", author.get("photo"));
            card.add("auth_status", author.get("auth_status"));
        }
        card.addProperty("state", post.get("auditStatus").getAsInt());
        card.addProperty("nice_status", liked(state, viewer, 0, id) ? 1 : 0);
        card.addProperty("isFollow", follows(state, viewer, authorId) ? 1 : 0);
        List<JsonObject> top = topComments(state, id);
        card.addProperty("comment_number", String.valueOf(state.select("comments", c -> c.get("home_id").getAsString().equals(id)).size()));
        JsonArray comments = new JsonArray();
        for (JsonObject comment : top.subList(0, Math.min(20, top.size()))) {
            comments.add(commentNode(state, comment, viewer));
        }
        card.add("comments", comments);
        return card;
    }

    /** Stores a post: state 1 publishes it, 0 saves it for its owner only. */
    private static Object addHome(Call call) {
        JsonObject user = call.user();
        JsonElement imgs = call.body.get("imgs");
        if (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() == 0) {
            throw new StandInServer.ApiException(400, "请添加图片或视频");
        }
        JsonObject post = new JsonObject();
        post.addProperty("user_id", user.get("id").getAsString());
        post.addProperty("title", call.str("title") == null ? "" : call.str("title"));
        post.addProperty("content", call.str("content") == null ? "" : call.str("content"));
        JsonArray labels = new JsonArray();
        JsonElement sent = call.body.get("labelNames");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject label = new JsonObject();
                label.add("id", e.getAsJsonObject().get("id"));
                label.add("name", e.getAsJsonObject().get("name"));
                labels.add(label);
            }
        }
        post.add("label_names", labels);
        post.addProperty("img_type", "video".equals(call.str("imgType")) ? "video" : "img");
        post.add("imgs", imgs);
        post.addProperty("cover", call.str("cover") == null ? imgs.getAsJsonArray().get(0).getAsString() : call.str("cover"));
        post.addProperty("create_time", UserEndpoints.now());
        post.addProperty("address", call.str("address") == null ? "" : call.str("address"));
        post.addProperty("goods_grass", call.integer("goodsGrass", -1));
        post.addProperty("goods_weight", call.integer("goodsWeight", 0));
        post.addProperty("goods_level", call.integer("goodsLevel", 0));
        int state = call.integer("state", 1);
        post.addProperty("auditStatus", state == 1 ? 1 : 0);
        post.addProperty("nice_number", "0");
        call.state().insert("posts", post);
        return state == 1 ? "发布成功" : "保存成功";
    }

    // ---- likes and follows ----

    /** Likes (type 0, the current state "not liked") or unlikes (type 1) a post (niceType 0) or a comment (1, 2); answers the new count. */
    private static Object nice(Call call) {
        JsonObject user = call.user();
        String me = user.get("id").getAsString();
        int kind = call.integer("niceType", 0) == 0 ? 0 : 1;
        String likeId = call.required("likeId");
        JsonObject target = call.state().find(kind == 0 ? "posts" : "comments", "id", likeId);
        if (target == null) {
            throw new StandInServer.ApiException(404, kind == 0 ? "动态不存在或已删除" : "评论不存在或已删除");
        }
        boolean like = call.integer("type", 0) == 0;
        boolean had = liked(call.state(), me, kind, likeId);
        int count = target.get("nice_number").getAsInt();
        if (like && !had) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", me);
            row.addProperty("nice_type", kind);
            row.addProperty("like_id", likeId);
            row.addProperty("create_time", UserEndpoints.now());
            call.state().insert("likes", row);
            count++;
            String homeId = kind == 0 ? likeId : target.get("home_id").getAsString();
            MsgEndpoints.notify(call.state(), target.get("user_id").getAsString(), me, 0, homeId,
                    kind == 0 ? "赞了你的动态" : "赞了你的评论");
        } else if (!like && had) {
            call.state().table("likes").removeIf(l -> l.get("user_id").getAsString().equals(me)
                    && l.get("nice_type").getAsInt() == kind && l.get("like_id").getAsString().equals(likeId));
            count = Math.max(0, count - 1);
        }
        target.addProperty("nice_number", String.valueOf(count));
        return String.valueOf(count);
    }

    /** One follow relation userId -> other: type 1 follows, 0 unfollows (home/addFollow and home/addOrDelFans). */
    private static Object follow(Call call, String other) {
        String me = call.user().get("id").getAsString();
        if (call.state().find("users", "id", other) == null) {
            throw new StandInServer.ApiException(404, "用户不存在");
        }
        if (me.equals(other)) {
            throw new StandInServer.ApiException(400, "不能关注自己");
        }
        if (call.integer("type", 1) == 1) {
            if (!follows(call.state(), me, other)) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", me);
                row.addProperty("follow_user_id", other);
                row.addProperty("create_time", UserEndpoints.now());
                call.state().insert("follows", row);
                MsgEndpoints.notify(call.state(), other, me, 2, me, "关注了你");
            }
            return "关注成功";
        }
        call.state().table("follows").removeIf(f -> f.get("user_id").getAsString().equals(me)
                && f.get("follow_user_id").getAsString().equals(other));
        return "取消关注成功";
    }

    private static Object myFollowList(Call call) {
        String me = call.user().get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : call.state().select("follows", f -> f.get("user_id").getAsString().equals(me))) {
            JsonObject u = call.state().find("users", "id", f.get("follow_user_id").getAsString());
            if (u != null) {
                JsonObject row = new JsonObject();
                row.add("follow_user_id", u.get("id"));
                row.add("follow_user_photo", u.get("photo"));
                row.add("follow_user_name", u.get("name"));
                row.add("follow_user_signature", u.get("signature"));
                row.add("auth_status", u.get("auth_status"));
                rows.add(row);
            }
        }
        return StandInServer.page(call, rows);
    }

    /** The caller's fans; mutualFollow 1 when the caller follows the fan back. */
    private static Object myFansList(Call call) {
        String me = call.user().get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : call.state().select("follows", f -> f.get("follow_user_id").getAsString().equals(me))) {
            JsonObject u = call.state().find("users", "id", f.get("user_id").getAsString());
            if (u != null) {
                JsonObject row = new JsonObject();
                row.add("fans_user_id", u.get("id"));
                row.add("fans_user_photo", u.get("photo"));
                row.add("fans_user_name", u.get("name"));
                row.add("fans_user_signature", u.get("signature"));
                row.addProperty("mutualFollow", follows(call.state(), me, u.get("id").getAsString()) ? 1 : 0);
                row.add("auth_status", u.get("auth_status"));
                rows.add(row);
            }
        }
        return StandInServer.page(call, rows);
    }

    // ---- comments ----

    /** Top comments of a post, newest first, each with its replies (commentList2, oldest first). */
    private static Object commentList(Call call) {
        String homeId = call.required("homeId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : topComments(call.state(), homeId)) {
            rows.add(commentNode(call.state(), comment, call.str("userId")));
        }
        return StandInServer.page(call, rows);
    }

    /** A comment on a post. */
    private static Object addComment(Call call) {
        JsonObject user = call.user();
        JsonObject post = call.state().find("posts", "id", call.required("homeId"));
        if (post == null) {
            throw new StandInServer.ApiException(404, "动态不存在或已删除");
        }
        String content = call.required("content");
        JsonObject comment = new JsonObject();
        String id = call.state().newId();
        comment.addProperty("id", id);
        comment.addProperty("home_id", post.get("id").getAsString());
        comment.addProperty("comment_id", id);
        comment.addProperty("level", 1);
        comment.addProperty("user_id", user.get("id").getAsString());
        comment.addProperty("on_user_id", post.get("user_id").getAsString());
        comment.addProperty("content", content);
        comment.addProperty("create_time", UserEndpoints.now());
        comment.addProperty("nice_number", "0");
        call.state().insert("comments", comment);
        MsgEndpoints.notify(call.state(), post.get("user_id").getAsString(), user.get("id").getAsString(), 1,
                post.get("id").getAsString(), "评论了你的动态：" + content);
        return "评论成功";
    }

    /** A reply to the comment commentId (a top comment or a reply; it joins the top comment's thread) addressed to onUserId. */
    private static Object addReply(Call call) {
        JsonObject user = call.user();
        JsonObject to = call.state().find("comments", "id", call.required("commentId"));
        if (to == null) {
            throw new StandInServer.ApiException(404, "评论不存在或已删除");
        }
        String content = call.required("content");
        String onUserId = call.str("onUserId") == null || call.str("onUserId").isEmpty()
                ? to.get("user_id").getAsString() : call.str("onUserId");
        JsonObject reply = new JsonObject();
        reply.addProperty("home_id", to.get("home_id").getAsString());
        reply.addProperty("comment_id", to.get("comment_id").getAsString());
        reply.addProperty("level", 2);
        reply.addProperty("user_id", user.get("id").getAsString());
        reply.addProperty("on_user_id", onUserId);
        reply.addProperty("content", content);
        reply.addProperty("create_time", UserEndpoints.now());
        reply.addProperty("nice_number", "0");
        call.state().insert("comments", reply);
        MsgEndpoints.notify(call.state(), onUserId, user.get("id").getAsString(), 1, to.get("home_id").getAsString(),
                "回复了你的评论：" + content);
        return "回复成功";
    }

    /** Deletes the caller's comment (or any comment on the caller's post); a top comment takes its replies along. */
    private static Object delComment(Call call) {
        String me = call.user().get("id").getAsString();
        JsonObject comment = call.state().find("comments", "id", call.required("commentId"));
        if (comment == null) {
            throw new StandInServer.ApiException(404, "评论不存在或已删除");
        }
        JsonObject post = call.state().find("posts", "id", comment.get("home_id").getAsString());
        if (!comment.get("user_id").getAsString().equals(me) && (post == null || !post.get("user_id").getAsString().equals(me))) {
            throw new StandInServer.ApiException(400, "只能删除自己的评论");
        }
        String id = comment.get("id").getAsString();
        boolean top = comment.get("level").getAsInt() == 1;
        call.state().table("comments").removeIf(c -> c.get("id").getAsString().equals(id)
                || (top && c.get("comment_id").getAsString().equals(id)));
        return "删除成功";
    }

    private static List<JsonObject> topComments(State state, String homeId) {
        return state.select("comments", c -> c.get("home_id").getAsString().equals(homeId) && c.get("level").getAsInt() == 1);
    }

    /** A comment as CommentBean.ListBean reads it; a top comment carries its replies in commentList2. */
    private static JsonObject commentNode(State state, JsonObject comment, String viewer) {
        JsonObject node = comment.deepCopy();
        String id = comment.get("id").getAsString();
        JsonObject author = state.find("users", "id", comment.get("user_id").getAsString());
        JsonObject onUser = state.find("users", "id", comment.get("on_user_id").getAsString());
        node.add("user_name", author == null ? null : author.get("name"));
        node.add("user_photo", author == null ? null : author.get("photo"));
        node.add("on_user_name", onUser == null ? null : onUser.get("name"));
        node.addProperty("nice_status", liked(state, viewer, 1, id) ? 1 : 0);
        JsonArray replies = new JsonArray();
        if (comment.get("level").getAsInt() == 1) {
            List<JsonObject> rows = state.select("comments", c -> c.get("level").getAsInt() == 2 && c.get("comment_id").getAsString().equals(id));
            for (int i = rows.size() - 1; i >= 0; i--) {
                replies.add(commentNode(state, rows.get(i), viewer));
            }
        }
        node.add("commentList2", replies);
        return node;
    }

    // ---- search ----

    /** The 10 most searched keywords. */
    private static Object hotSearch(Call call) {
        List<JsonObject> rows = new ArrayList<>(call.state().table("hot_search"));
        rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("count").getAsInt()).reversed());
        JsonArray array = new JsonArray();
        rows.stream().limit(10).forEach(r -> array.add(r.get("keyword")));
        return array;
    }

    /** type 0: published posts whose title, content or label has the keyword; type 1: users whose name has it. */
    private static Object searchAll(Call call) {
        String keyword = call.str("keyword") == null ? "" : call.str("keyword").trim();
        if (keyword.isEmpty()) {
            throw new StandInServer.ApiException(400, "请输入搜索内容");
        }
        JsonObject hot = call.state().find("hot_search", "keyword", keyword);
        if (hot == null) {
            hot = new JsonObject();
            hot.addProperty("keyword", keyword);
            hot.addProperty("count", 0);
            call.state().table("hot_search").add(hot);
        }
        hot.addProperty("count", hot.get("count").getAsInt() + 1);
        List<JsonObject> rows = new ArrayList<>();
        if (call.integer("type", 0) == 0) {
            List<JsonObject> posts = call.state().select("posts", p -> published(p) && (p.get("title").getAsString().contains(keyword)
                    || p.get("content").getAsString().contains(keyword) || hasLabel(p, keyword)));
            newestFirst(posts);
            for (JsonObject post : posts) {
                rows.add(card(call.state(), post, call.str("userId")));
            }
        } else {
            for (JsonObject u : call.state().select("users", u -> u.get("name").getAsString().contains(keyword))) {
                JsonObject row = new JsonObject();
                row.add("user_id", u.get("id"));
                row.add("user_name", u.get("name"));
                row.add("user_photo", u.get("photo"));
                row.add("signature", u.get("signature"));
                row.add("auth_status", u.get("auth_status"));
                rows.add(row);
            }
        }
        return StandInServer.page(call, rows);
    }

    // ---- topics ----

    private static Object followTopic(Call call) {
        String me = call.user().get("id").getAsString();
        String labelId = call.required("labelId");
        if (call.state().find("labels", "id", labelId) == null) {
            throw new StandInServer.ApiException(404, "话题不存在");
        }
        if (call.integer("type", 1) == 1) {
            if (!topicFollowed(call.state(), me, labelId)) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", me);
                row.addProperty("label_id", labelId);
                call.state().insert("topic_follows", row);
            }
            return "关注成功";
        }
        call.state().table("topic_follows").removeIf(t -> t.get("user_id").getAsString().equals(me)
                && t.get("label_id").getAsString().equals(labelId));
        return "取消关注成功";
    }

    /** Followed topics with their post count (top_count) and follower count. */
    private static Object myFollowTopList(Call call) {
        String me = call.user().get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : call.state().select("topic_follows", t -> t.get("user_id").getAsString().equals(me))) {
            JsonObject label = call.state().find("labels", "id", t.get("label_id").getAsString());
            if (label != null) {
                String name = label.get("name").getAsString();
                String labelId = label.get("id").getAsString();
                JsonObject row = new JsonObject();
                row.addProperty("label_id", labelId);
                row.addProperty("name", name);
                row.add("img", label.get("img"));
                row.addProperty("top_count", String.valueOf(call.state().select("posts", p -> published(p) && hasLabel(p, name)).size()));
                row.addProperty("follow_user_count", String.valueOf(call.state().select("topic_follows",
                        f -> f.get("label_id").getAsString().equals(labelId)).size()));
                rows.add(row);
            }
        }
        return StandInServer.page(call, rows);
    }

    // ---- shared checks ----

    static boolean follows(State state, String userId, String other) {
        return userId != null && !state.select("follows", f -> f.get("user_id").getAsString().equals(userId)
                && f.get("follow_user_id").getAsString().equals(other)).isEmpty();
    }

    static boolean liked(State state, String userId, int kind, String likeId) {
        return userId != null && !state.select("likes", l -> l.get("user_id").getAsString().equals(userId)
                && l.get("nice_type").getAsInt() == kind && l.get("like_id").getAsString().equals(likeId)).isEmpty();
    }

    private static boolean topicFollowed(State state, String userId, String labelId) {
        return userId != null && !state.select("topic_follows", t -> t.get("user_id").getAsString().equals(userId)
                && t.get("label_id").getAsString().equals(labelId)).isEmpty();
    }

    static boolean published(JsonObject post) {
        return post.get("auditStatus").getAsInt() == 1;
    }

    static boolean hasLabel(JsonObject post, String name) {
        for (JsonElement label : post.getAsJsonArray("label_names")) {
            if (name.equals(label.getAsJsonObject().get("name").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void newestFirst(List<JsonObject> posts) {
        posts.sort(Comparator.comparing((JsonObject p) -> p.get("create_time").getAsString()).reversed());
    }
}
