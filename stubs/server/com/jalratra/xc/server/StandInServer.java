package com.jalratra.xc.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (JDK httpserver + Gson) that serves the
 * XCApi endpoints from in-memory state seeded from resources/seed/*.json. Every answer is the XCResponse envelope
 * {code, msg, data}: code 200 on success, the codes of XCApi.ApiCode otherwise.
 */
public class StandInServer {

    /** One endpoint: reads the call, works on the state, returns the envelope's data. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** A refusal with the code and message the envelope carries. */
    public static class ApiException extends RuntimeException {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();

    private StandInServer(int port) throws IOException {
        state = State.fromSeed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::serve);
        Endpoints.registerAll(this);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Whether a request is being answered now. */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, Object> envelope = new LinkedHashMap<>();
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null && path.startsWith(Call.FILES)) {
            sendFile(exchange, path.substring(Call.FILES.length()));
            return;
        }
        try {
            if (endpoint == null) {
                throw new ApiException(404, "no such endpoint: " + path);
            }
            Call call = new Call(this, exchange, query(exchange.getRequestURI().getRawQuery()), body);
            Object data;
            synchronized (state) {
                data = endpoint.handle(call);
            }
            envelope.put("code", 200);
            envelope.put("msg", "success");
            envelope.put("data", data == null ? JsonNull.INSTANCE : data);
        } catch (ApiException e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
            envelope.put("data", null);
        } catch (RuntimeException e) {
            envelope.put("code", 400);
            envelope.put("msg", "bad request: " + e);
            envelope.put("data", null);
        }
        byte[] out = GSON.toJson(envelope).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] data = state.files.get(name);
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(data);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (IOException ignore) {
                // UTF-8 is always there
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JsonObject parseObject(byte[] body) {
        if (body.length == 0) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** The {total, list} page that the app's list beans read, from pageNum (from 1) and pageSize. */
    static JsonObject page(Call call, List<JsonObject> all) {
        int pageNum = Math.max(1, call.queryInt("pageNum", 1));
        int pageSize = Math.max(1, call.queryInt("pageSize", 20));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("list", GSON.toJsonTree(all.subList(from, to)));
        return page;
    }
}
