package com.jalratra.xc.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

/** Stand-in server: one request as an endpoint sees it (query, JSON body, state). */
public class Call {
    static final String FILES = "files/";

    final StandInServer server;
    final HttpExchange exchange;
    final Map<String, String> query;
    final byte[] rawBody;
    final JsonObject body;

    Call(StandInServer server, HttpExchange exchange, Map<String, String> query, byte[] rawBody) {
        this.server = server;
        this.exchange = exchange;
        this.query = query;
        this.rawBody = rawBody;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        this.body = type != null && type.startsWith("multipart/") ? new JsonObject() : StandInServer.parseObject(rawBody);
    }

    State state() {
        return server.state();
    }

    int queryInt(String key, int def) {
        String value = query.get(key);
        return value == null || value.isEmpty() ? def : Integer.parseInt(value);
    }

    /** A body field as text, or null when absent. */
    String str(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A body field that must be there and not be empty. */
    String required(String key) {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) {
            throw new StandInServer.ApiException(400, "缺少参数 " + key);
        }
        return value;
    }

    int integer(String key, int def) {
        String value = str(key);
        return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
    }

    /** The logged-in user named by the body's userId; refuses with FAILED_NOT_LOGIN when there is none. */
    JsonObject user() {
        JsonObject user = state().find("users", "id", str("userId"));
        if (user == null) {
            throw new StandInServer.ApiException(1000, "请先登录");
        }
        return user;
    }

    String baseUrl() {
        return server.baseUrl();
    }
}
