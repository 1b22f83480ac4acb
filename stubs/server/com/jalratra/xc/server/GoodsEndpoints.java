package com.jalratra.xc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server: the buy list, goods detail, price quotation, packs and discount codes.
 * <p>
 * Tables (seed/commerce.json):
 * <ul>
 * <li>goods: {id, user_id (seller), store_id, category_grass (0 干草, 1 鲜草, 2 断草), category_weight (0-4 for grass
 * 0/1, 0 大 / 1 中 for grass 2), category_level (0 AAAA .. 3 A; ignored for grass 2), price (per unit), unit ("克", "根"
 * for 鲜草), stock (int), quota (int, least amount per order), is_put (1 on sale, 0 off the shelf), cover, create_time}.
 * Seller listings (seller/*) are rows of this table; saleCount is never stored, {@link #saleCount} counts it.</li>
 * <li>deals: closed deals before the seed {id, goods_id, user_name (buyer, masked), goods_grass, goods_weight,
 * goods_level, goods_price, total_gram (amount, text), days_ago (how long before the server start it was paid)}.
 * Paid orders (orders.order_state 1..4 with order_pay_time) count as closed deals too: {@link #closedDeals}.</li>
 * <li>grass_types: {grass, name, is_open (0 = that grass is not on sale yet: the buy list is closed)}.</li>
 * <li>packs: {id, pack_type (0 standard, 1 gift box), grass [grass types it fits], weights [optional weights it fits],
 * cover, title, desc, size_desc, price (per box; 0 for standard packs), sizeSku [{name, size (int)}]}.</li>
 * <li>discount_codes: {id, code (8 characters), m_type (0 no appraisal fee, 1 no freight), valid (1 usable)}.</li>
 * </ul>
 */
final class GoodsEndpoints {
    static final String[] GRASS = {"干草", "鲜草", "断草"};
    static final String[] WEIGHT = {"特级", "一级", "二级", "三级", "四级"};
    static final String[] CUT_WEIGHT = {"大", "中"};
    static final String[] LEVEL = {"AAAA", "AAA", "AA", "A"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    private GoodsEndpoints() {
    }

    static void register(StandInServer server) {
        server.register("goods/goodsList", GoodsEndpoints::goodsList);
        server.register("goods/goodsInfo", GoodsEndpoints::goodsInfo);
        server.register("quotation/report", GoodsEndpoints::report);
        server.register("quotation/successOrders", GoodsEndpoints::successOrders);
        server.register("goods/packs", GoodsEndpoints::packs);
        server.register("coupon/marketingCodeInfo", GoodsEndpoints::discountCode);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** "干草-特级-AAAA", or "断草-大" for cut grass: the goods_class of records and order rows. */
    static String goodsClass(int grass, int weight, int level) {
        if (grass == 2) {
            return GRASS[2] + "-" + CUT_WEIGHT[Math.min(weight, 1)];
        }
        return GRASS[grass] + "-" + WEIGHT[weight] + "-" + LEVEL[level];
    }

    /** Whether a row's grass/weight/level (under the given field prefix) match the filter; null or negative = any. */
    private static boolean matches(JsonObject row, String prefix, Integer grass, Integer weight, Integer level) {
        int g = row.get(prefix + "grass").getAsInt();
        return (grass == null || g == grass)
                && (weight == null || row.get(prefix + "weight").getAsInt() == weight)
                && (level == null || g == 2 || row.get(prefix + "level").getAsInt() == level);
    }

    private static Integer filter(Call call, String key) {
        String value = call.str(key);
        if (value == null || value.isEmpty()) {
            return null;
        }
        int n = (int) Double.parseDouble(value);
        return n < 0 ? null : n;
    }

    /** Paid orders of the goods plus its deals before the seed. */
    static int saleCount(State state, String goodsId) {
        return state.select("deals", d -> goodsId.equals(d.get("goods_id").getAsString())).size()
                + state.select("orders", o -> goodsId.equals(o.get("goods_id").getAsString()) && isPaid(o)).size();
    }

    static boolean isPaid(JsonObject order) {
        int s = order.get("order_state").getAsInt();
        return s >= 1 && s <= 4 && order.has("order_pay_time") && !order.get("order_pay_time").getAsString().isEmpty();
    }

    /**
     * Every closed deal of a grass/weight/level (null = any), newest first, as RecordListBean rows
     * {user_name, total_gram, goods_price, goods_class, order_pay_time}: the seeded deals and the paid orders.
     */
    static List<JsonObject> closedDeals(State state, Integer grass, Integer weight, Integer level) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject deal : state.select("deals", d -> matches(d, "goods_", grass, weight, level))) {
            if (!deal.has("order_pay_time")) {
                // seeded deals are dated relative to the server's start
                int days = deal.has("days_ago") ? deal.get("days_ago").getAsInt() : 0;
                deal.addProperty("order_pay_time", LocalDateTime.now().minusDays(days).minusMinutes(days * 7L + 5).format(TIME));
            }
            rows.add(record(deal.get("user_name").getAsString(), deal.get("total_gram").getAsString(), deal));
        }
        for (JsonObject order : state.select("orders", o -> isPaid(o) && matches(o, "goods_", grass, weight, level))) {
            JsonObject buyer = state.find("users", "id", order.get("user_id").getAsString());
            String name = buyer == null ? "" : buyer.get("name").getAsString();
            double amount = OrderEndpoints.totalAmount(order);
            rows.add(record(name.isEmpty() ? "" : name.substring(0, 1) + "**", amount(amount), order));
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("order_pay_time").getAsString()).reversed());
        return rows;
    }

    private static JsonObject record(String userName, String totalGram, JsonObject source) {
        JsonObject row = new JsonObject();
        row.addProperty("user_name", userName);
        row.addProperty("total_gram", totalGram);
        row.addProperty("goods_price", source.get("goods_price").getAsDouble());
        row.addProperty("goods_class", goodsClass(source.get("goods_grass").getAsInt(),
                source.get("goods_weight").getAsInt(), source.get("goods_level").getAsInt()));
        row.addProperty("order_pay_time", source.get("order_pay_time").getAsString());
        return row;
    }

    /** A goods row as GoodListBean.ListBean / GoodsDetailBean read it: with the seller and the sale count. */
    static JsonObject goodsView(State state, JsonObject goods) {
        JsonObject view = goods.deepCopy();
        JsonObject seller = state.find("users", "id", goods.get("user_id").getAsString());
        view.addProperty("user_name", seller == null ? "" : seller.get("name").getAsString());
        view.addProperty("user_photo", seller == null ? "" : seller.get("photo").getAsString());
        view.addProperty("auth_status", seller == null ? 0 : seller.get("auth_status").getAsInt());
        view.addProperty("saleCount", saleCount(state, goods.get("id").getAsString()));
        return view;
    }

    /** Goods on sale of one grass/weight/level, sorted as the buy list's sort popup says; is_open from grass_types. */
    private static Object goodsList(Call call) {
        Integer grass = filter(call, "categoryGrass");
        Integer weight = filter(call, "categoryWeight");
        Integer level = filter(call, "categoryLevel");
        State state = call.state();
        JsonObject type = grass == null ? null : state.find("grass_types", "grass", String.valueOf(grass));
        int open = type == null ? 1 : type.get("is_open").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        if (open == 1) {
            for (JsonObject goods : state.select("goods", g -> g.get("is_put").getAsInt() == 1
                    && matches(g, "category_", grass, weight, level))) {
                rows.add(goodsView(state, goods));
            }
        }
        Comparator<JsonObject> stock = Comparator.comparingInt(r -> r.get("stock").getAsInt());
        Comparator<JsonObject> sales = Comparator.comparingInt(r -> r.get("saleCount").getAsInt());
        switch (call.integer("sort", 0)) {
            case 1: // 库存从低到高
                rows.sort(stock);
                break;
            case 2: // 库存从高到低
                rows.sort(stock.reversed());
                break;
            case 3: // 销量从高到低
                rows.sort(sales.reversed());
                break;
            case 4: // 销量从低到高
                rows.sort(sales);
                break;
            default: // 默认综合: newest listing first
                break;
        }
        JsonObject page = StandInServer.page(call, rows);
        page.addProperty("is_open", open);
        return page;
    }

    private static Object goodsInfo(Call call) {
        JsonObject goods = call.state().find("goods", "id", call.required("goodsId"));
        if (goods == null) {
            throw new StandInServer.ApiException(404, "商品不存在");
        }
        return goodsView(call.state(), goods);
    }

    /**
     * Average deal price of a grass/weight/level per day over the last 7 and 30 days and per month over the last
     * 12 months. A day or month without deals repeats the one before (the first ones take the first known average,
     * else the goods' price when goodsId is given, else 0).
     */
    private static Object report(Call call) {
        Integer grass = filter(call, "goodsGrass");
        Integer weight = filter(call, "goodsWeight");
        Integer level = filter(call, "goodsLevel");
        List<JsonObject> deals = closedDeals(call.state(), grass, weight, level);
        JsonObject goods = call.state().find("goods", "id", call.str("goodsId"));
        double fallback = goods == null ? 0 : goods.get("price").getAsDouble();
        LocalDate today = LocalDate.now();
        JsonObject data = new JsonObject();
        data.add("week", daySeries(deals, today, 7, fallback));
        data.add("month", daySeries(deals, today, 30, fallback));
        String[] labels = new String[12];
        for (int i = 0; i < 12; i++) {
            labels[i] = today.minusMonths(11 - i).format(MONTH);
        }
        data.add("year", series(deals, labels, 7, fallback));
        return data;
    }

    private static JsonArray daySeries(List<JsonObject> deals, LocalDate today, int days, double fallback) {
        String[] keys = new String[days];
        for (int i = 0; i < days; i++) {
            keys[i] = today.minusDays(days - 1 - i).toString();
        }
        return series(deals, keys, 10, fallback);
    }

    /** One point per key: the average price of the deals whose pay time starts with the key (first `length` chars). */
    private static JsonArray series(List<JsonObject> deals, String[] keys, int length, double fallback) {
        Double[] averages = new Double[keys.length];
        Double first = null;
        for (int i = 0; i < keys.length; i++) {
            double sum = 0;
            int n = 0;
            for (JsonObject deal : deals) {
                if (deal.get("order_pay_time").getAsString().substring(0, length).equals(keys[i])) {
                    sum += deal.get("goods_price").getAsDouble();
                    n++;
                }
            }
            if (n > 0) {
                averages[i] = Math.round(sum / n * 100) / 100.0;
                if (first == null) {
                    first = averages[i];
                }
            }
        }
        JsonArray points = new JsonArray();
        double last = first != null ? first : fallback;
        for (int i = 0; i < keys.length; i++) {
            if (averages[i] != null) {
                last = averages[i];
            }
            JsonObject point = new JsonObject();
            point.addProperty("time_line", length == 10 ? LocalDate.parse(keys[i]).format(DAY) : keys[i]);
            point.addProperty("avg_number", last);
            points.add(point);
        }
        return points;
    }

    /** The latest closed deals (at most 50) of a grass/weight/level. */
    private static Object successOrders(Call call) {
        List<JsonObject> deals = closedDeals(call.state(), filter(call, "goodsGrass"), filter(call, "goodsWeight"),
                filter(call, "goodsLevel"));
        return State.array(deals.subList(0, Math.min(50, deals.size())));
    }

    /** The packs that fit a grass (and weight): standard packs with their sizes and gift boxes. */
    private static Object packs(Call call) {
        Integer grass = filter(call, "goodsGrass");
        Integer weight = filter(call, "goodsWeight");
        JsonArray list = new JsonArray();
        for (JsonObject pack : call.state().table("packs")) {
            if (fits(pack, "grass", grass) && fits(pack, "weights", weight)) {
                JsonObject view = pack.deepCopy();
                view.remove("grass");
                view.remove("weights");
                list.add(view);
            }
        }
        return list;
    }

    private static boolean fits(JsonObject pack, String key, Integer value) {
        if (value == null || !pack.has(key)) {
            return true;
        }
        for (JsonElement e : pack.getAsJsonArray(key)) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** A usable discount code, or null. */
    static JsonObject findCode(State state, String code) {
        JsonObject row = state.find("discount_codes", "code", code);
        return row == null || row.get("valid").getAsInt() != 1 ? null : row;
    }

    private static Object discountCode(Call call) {
        JsonObject row = findCode(call.state(), call.required("code"));
        if (row == null) {
            throw new StandInServer.ApiException(400, "优惠码无效或已过期");
        }
        JsonObject info = new JsonObject();
        info.addProperty("m_type", row.get("m_type").getAsInt());
        return info;
    }

    /** An amount as the app shows it: no trailing zeros ("250", "2.5"). */
    static String amount(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
