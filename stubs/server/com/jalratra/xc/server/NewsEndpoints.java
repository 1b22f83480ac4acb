package com.jalratra.xc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in server: the service tab's news. Table news {id, title, cover, look_count (text), banner (1 = in the
 * banner), create_time, content (HTML)}, newest first.
 */
final class NewsEndpoints {
    private NewsEndpoints() {
    }

    static void register(StandInServer server) {
        server.register("news/information", NewsEndpoints::banner);
        server.register("news/newsList", call -> StandInServer.page(call, call.state().table("news")));
        server.register("news/newsInfo", NewsEndpoints::newsInfo);
    }

    /** The covers of the banner news. */
    private static Object banner(Call call) {
        JsonArray imgs = new JsonArray();
        for (JsonObject news : call.state().select("news", n -> n.get("banner").getAsInt() == 1)) {
            imgs.add(news.get("cover").getAsString());
        }
        JsonObject data = new JsonObject();
        data.add("imgs", imgs);
        return data;
    }

    /** One article; each read counts as a view. */
    private static Object newsInfo(Call call) {
        JsonObject news = call.state().find("news", "id", call.required("newsId"));
        if (news == null) {
            throw new StandInServer.ApiException(404, "资讯不存在");
        }
        news.addProperty("look_count", String.valueOf(Integer.parseInt(news.get("look_count").getAsString()) + 1));
        return news;
    }
}
