/*
 * Holds named tables of JSON rows and named byte files, filled from the seed JSON files in name
 * order. The table method creates a missing table on first use, and insert gives a row without an
 * id the next counter value, starting at 1000, and adds it at the front.
 */
package com.jalratra.xc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Stand-in server: its in-memory state, tables of JSON rows seeded from xc-seed.json. */
public class State {
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1000;

    /** Loads every seed/*.json on the class path; a table named in several files gets the rows of all. */
    static State fromSeed() throws IOException {
        State state = new State();
        File[] seeds;
        try {
            seeds = new File(State.class.getResource("/seed").toURI()).listFiles((dir, name) -> name.endsWith(".json"));
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        Arrays.sort(seeds);
        for (File file : seeds) {
            try (InputStream in = new FileInputStream(file)) {
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                    for (JsonElement row : table.getValue().getAsJsonArray()) {
                        state.table(table.getKey()).add(row.getAsJsonObject());
                    }
                }
            }
        }
        return state;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> select(String name, Predicate<JsonObject> where) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(name)) {
            if (where.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public JsonObject find(String name, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : table(name)) {
            if (row.has(field) && !row.get(field).isJsonNull() && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }

    public JsonObject insert(String name, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", String.valueOf(nextId++));
        }
        table(name).add(0, row);
        return row;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
