/*
 * Serves the seller-side calls from in-memory tables. Listings and warehouse stock are checked
 * against each other. In-store orders are graded straight away by a fixed rule (weight 1 and level
 * 1, or 0 and 0 for grass 2), either when handed over in person or when a waybill is sent, and
 * stock is added only once the seller confirms. Out-store orders take stock away when no fee is
 * due or when the fee is paid from the wallet.
 */
package com.jalratra.xc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.jalratra.xc.server.WalletEndpoints.intOf;
import static com.jalratra.xc.server.WalletEndpoints.is;
import static com.jalratra.xc.server.WalletEndpoints.money;
import static com.jalratra.xc.server.WalletEndpoints.num;
import static com.jalratra.xc.server.WalletEndpoints.text;

/**
 * Stand-in server: the seller center (verification, announcements, order counts and lists, listings in the goods
 * table, warehouse stock, in/out store orders with their fee payment and the identification result).
 * A SKU is grass (0 干草, 1 鲜草, 2 断草) x weight (0-4; 0-1 for 断草) x level (0-3; 0 for 断草).
 * Tables: notices {title, content, create_time, contentH5}; seller_applications {user_id, real_name, id_card,
 * before_img, after_img, state, create_time}; stock {user_id, category_grass, category_weight, category_level, stock,
 * unit} (one row per SKU a seller holds; its id is the SKU's storeId); stock_history {user_id, category_*, order_type
 * (0 in, 1 out, 2 sold, 3 returned in), stock, unit, order_id, create_time}; store_orders {order_id, user_id,
 * order_type (0 in, 1 out), order_state (0 in progress, 1 returning, 2 done), pay_state (0 fee unpaid, 1 paid or
 * none), is_mail, cover, category_*, stock, unit, goods_total_price, price (fee), freight_price, pack_id, pack_number,
 * pack_price, address, address_id, phone_tail, waybill_id, waybill_id_reset, is_discern (0 none, 1 awaiting the
 * seller, 2 confirmed, 3 refused), discern_info [{category_*, stock, unit}], traces [{content, time}] newest first,
 * create_time, update_time}.
 * The warehouse is simulated: in-store goods arrive and are identified when the seller sends the waybill (or at
 * once when delivered in person); the seller then confirms (stock is added) or refuses (goods go back).
 */
final class SellerEndpoints {
    private SellerEndpoints() {
    }

    static void register(StandInServer server) {
        server.register("seller/authApply", SellerEndpoints::authApply);
        server.register("seller/sellerOrderCount", SellerEndpoints::orderCount);
        server.register("seller/noticeList", call -> StandInServer.page(call, call.state().table("notices")));
        server.register("seller/sellerOrderList", SellerEndpoints::sellerOrderList);
        server.register("seller/saleManageList", SellerEndpoints::saleList);
        server.register("seller/saleManageUpOrDown", SellerEndpoints::upOrDown);
        server.register("seller/saleManageDel", SellerEndpoints::deleteListing);
        server.register("seller/saleManageUpdate", SellerEndpoints::updateListing);
        server.register("seller/saleManageAdd", SellerEndpoints::addListing);
        server.register("seller/skuMarketPrice", SellerEndpoints::skuMarketPrice);
        server.register("seller/storeManageCount", SellerEndpoints::storeOverview);
        server.register("seller/store", SellerEndpoints::store);
        server.register("seller/storeHistory", SellerEndpoints::storeHistory);
        server.register("seller/storeInOutApply", SellerEndpoints::storeInOutApply);
        server.register("seller/delOrderPay", SellerEndpoints::cancelOutOrder);
        server.register("seller/findIsSuccessOrder", call -> {
            if (intOf(storeOrder(call), "pay_state") != 1) {
                throw new StandInServer.ApiException(400, "订单未支付");
            }
            return "支付成功";
        });
        server.register("seller/costPlay", SellerEndpoints::payOutFee);
        server.register("seller/storeOrderDetail", SellerEndpoints::storeOrderList);
        server.register("seller/storeOrderInfo", SellerEndpoints::storeOrderInfo);
        server.register("seller/storeUpdateWaybill", SellerEndpoints::updateWaybill);
        server.register("ls/resultSubmit", SellerEndpoints::resultSubmit);
    }

    // ---- SKUs, prices and stock (also for other groups) ----

    static String unit(int grass) {
        return grass == 1 ? "根" : "克";
    }

    static boolean validSku(int grass, int weight, int level) {
        return grass == 2 ? (weight == 0 || weight == 1) : grass >= 0 && grass <= 1 && weight >= 0 && weight <= 4 && level >= 0 && level <= 3;
    }

    /** The market price of a SKU per unit (克 or 根), a multiple of 5 as the app's listing screen requires. */
    static double marketPrice(int grass, int weight, int level) {
        if (grass == 2) {
            return 5;
        }
        return grass == 0 ? 5 * Math.max(1, 2 - (weight + level) / 2) : 5 * Math.max(1, 3 - weight - level / 2);
    }

    /** The latest deal price of a SKU: the newest paid order, else the newest deal record, else the market price. */
    static double latestPrice(State state, int grass, int weight, int level) {
        for (JsonObject order : state.table("orders")) {
            int orderState = intOf(order, "order_state");
            if (orderState >= 1 && orderState <= 4 && sameSku(order, "goods_", grass, weight, level)) {
                return num(order, "goods_price");
            }
        }
        JsonObject best = null;
        for (JsonObject deal : state.table("deals")) {
            if (sameSku(deal, "goods_", grass, weight, level) && (best == null || num(deal, "days_ago") < num(best, "days_ago"))) {
                best = deal;
            }
        }
        return best != null ? num(best, "goods_price") : marketPrice(grass, weight, level);
    }

    private static boolean sameSku(JsonObject row, String prefix, int grass, int weight, int level) {
        String g = prefix.isEmpty() ? "category_grass" : prefix + "grass";
        String w = prefix.isEmpty() ? "category_weight" : prefix + "weight";
        String l = prefix.isEmpty() ? "category_level" : prefix + "level";
        return intOf(row, g) == grass && intOf(row, w) == weight && (grass == 2 || intOf(row, l) == level);
    }

    /** The seller's stock row of a SKU, created at 0 when missing. */
    static JsonObject stockRow(State state, String userId, int grass, int weight, int level) {
        for (JsonObject row : state.table("stock")) {
            if (is(row, "user_id", userId) && sameSku(row, "", grass, weight, level)) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", "s" + state.newId());
        row.addProperty("user_id", userId);
        row.addProperty("category_grass", grass);
        row.addProperty("category_weight", weight);
        row.addProperty("category_level", grass == 2 ? 0 : level);
        row.addProperty("stock", 0);
        row.addProperty("unit", unit(grass));
        state.table("stock").add(row);
        return row;
    }

    /**
     * Moves stock of a SKU by delta (negative takes it off) with a history record of order_type
     * (0 in, 1 out, 2 sold by an order, 3 returned in); refuses to go below 0.
     */
    static void moveStock(State state, String userId, int grass, int weight, int level, int delta, int orderType, String orderId) {
        JsonObject row = stockRow(state, userId, grass, weight, level);
        int stock = intOf(row, "stock") + delta;
        if (stock < 0) {
            throw new StandInServer.ApiException(400, "库存不足");
        }
        row.addProperty("stock", stock);
        JsonObject record = new JsonObject();
        record.addProperty("user_id", userId);
        record.addProperty("category_grass", grass);
        record.addProperty("category_weight", weight);
        record.addProperty("category_level", intOf(row, "category_level"));
        record.addProperty("order_type", orderType);
        record.addProperty("stock", String.valueOf(Math.abs(delta)));
        record.addProperty("unit", text(row, "unit"));
        record.addProperty("order_id", orderId);
        record.addProperty("create_time", UserEndpoints.now());
        state.insert("stock_history", record);
    }

    private static int intArg(Call call, String key) {
        try {
            return Integer.parseInt(call.required(key).trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.ApiException(400, "参数 " + key + " 须为整数");
        }
    }

    // ---- verification, counts, announcements, sold orders ----

    private static Object authApply(Call call) {
        JsonObject user = call.user();
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user.get("id").getAsString());
        row.addProperty("real_name", call.required("realName").trim());
        String idCard = call.required("idCard").trim();
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            throw new StandInServer.ApiException(400, "请输入正确的身份证号");
        }
        row.addProperty("id_card", idCard);
        row.addProperty("before_img", call.required("beforeImg"));
        row.addProperty("after_img", call.required("afterImg"));
        row.addProperty("state", 2);
        row.addProperty("create_time", UserEndpoints.now());
        call.state().insert("seller_applications", row);
        user.addProperty("auth_status", 2);
        return "认证成功";
    }

    private static Object orderCount(Call call) {
        String seller = call.required("goodsUserId");
        int[] counts = new int[6];
        for (JsonObject order : call.state().select("orders", o -> is(o, "goods_user_id", seller))) {
            int state = intOf(order, "order_state");
            if (state >= 0 && state < counts.length) {
                counts[state]++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("wait_count", counts[1]);
        data.addProperty("send_count", counts[2]);
        data.addProperty("success_count", counts[3] + counts[4]);
        data.addProperty("colse_count", counts[5]);
        return data;
    }

    /** Orders of this seller's goods in one state (3 takes 4 too: both are 交易完成). */
    private static Object sellerOrderList(Call call) {
        String seller = call.required("goodsUserId");
        int state = intArg(call, "orderState");
        OrderEndpoints.expire(call.state());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : call.state().select("orders", o -> is(o, "goods_user_id", seller))) {
            int s = intOf(order, "order_state");
            if (s == state || (state == 3 && s == 4)) {
                rows.add(OrderEndpoints.view(order));
            }
        }
        return StandInServer.page(call, rows);
    }

    // ---- listings (rows of the goods table) ----

    private static JsonObject ownGoods(Call call, String userId) {
        JsonObject goods = call.state().find("goods", "id", call.required("goodsId"));
        if (goods == null || !is(goods, "user_id", userId)) {
            throw new StandInServer.ApiException(404, "商品不存在");
        }
        return goods;
    }

    /** A listing as SellOrderListBean reads it: the warehouse stock and market price beside the listing's own. */
    private static JsonObject listing(State state, JsonObject goods) {
        int grass = intOf(goods, "category_grass");
        int weight = intOf(goods, "category_weight");
        int level = intOf(goods, "category_level");
        JsonObject stock = stockRow(state, text(goods, "user_id"), grass, weight, level);
        JsonObject row = new JsonObject();
        row.addProperty("id", text(goods, "id"));
        row.addProperty("cover", text(goods, "cover"));
        row.addProperty("stock", intOf(stock, "stock"));
        row.addProperty("price", marketPrice(grass, weight, level));
        row.addProperty("unit", text(goods, "unit").isEmpty() ? unit(grass) : text(goods, "unit"));
        row.addProperty("category_grass", grass);
        row.addProperty("category_weight", weight);
        row.addProperty("category_level", level);
        row.addProperty("saleCount", GoodsEndpoints.saleCount(state, text(goods, "id")));
        row.addProperty("is_put", intOf(goods, "is_put"));
        row.addProperty("sell_price", num(goods, "price"));
        row.addProperty("sell_stock", intOf(goods, "stock"));
        row.addProperty("sell_quota", intOf(goods, "quota"));
        row.addProperty("create_time", text(goods, "create_time"));
        row.addProperty("new_price", latestPrice(state, grass, weight, level));
        return row;
    }

    private static Object saleList(Call call) {
        String userId = call.user().get("id").getAsString();
        int isPut = call.integer("isPut", 1);
        JsonArray rows = new JsonArray();
        for (JsonObject goods : call.state().select("goods", g -> is(g, "user_id", userId) && intOf(g, "is_put") == isPut)) {
            rows.add(listing(call.state(), goods));
        }
        return rows;
    }

    /** Checks a listing's numbers: 1 <= stock <= the warehouse stock, 1 <= quota <= stock, price > 0. */
    private static void checkListing(JsonObject stockRow, int stock, int quota, double price) {
        if (stock < 1 || stock > intOf(stockRow, "stock")) {
            throw new StandInServer.ApiException(400, "出售库存须在1到仓库库存" + intOf(stockRow, "stock") + "之间");
        }
        if (quota < 1 || quota > stock) {
            throw new StandInServer.ApiException(400, "限购数量须在1到出售库存之间");
        }
        if (price <= 0) {
            throw new StandInServer.ApiException(400, "请输入正确的单价");
        }
    }

    private static JsonObject stockOf(Call call, JsonObject goods) {
        return stockRow(call.state(), text(goods, "user_id"), intOf(goods, "category_grass"), intOf(goods, "category_weight"), intOf(goods, "category_level"));
    }

    private static Object upOrDown(Call call) {
        JsonObject goods = ownGoods(call, call.user().get("id").getAsString());
        int isPut = call.integer("isPut", 0) == 1 ? 1 : 0;
        if (isPut == 1) {
            checkListing(stockOf(call, goods), intOf(goods, "stock"), intOf(goods, "quota"), num(goods, "price"));
        }
        goods.addProperty("is_put", isPut);
        return isPut == 1 ? "上架成功" : "下架成功";
    }

    private static Object deleteListing(Call call) {
        JsonObject goods = ownGoods(call, call.user().get("id").getAsString());
        if (intOf(goods, "is_put") == 1) {
            throw new StandInServer.ApiException(400, "请先下架商品");
        }
        call.state().table("goods").remove(goods);
        return "删除成功";
    }

    private static Object updateListing(Call call) {
        JsonObject goods = ownGoods(call, call.user().get("id").getAsString());
        int stock = intArg(call, "stock");
        int quota = intArg(call, "quota");
        double price = WalletEndpoints.amount(call, "price");
        checkListing(stockOf(call, goods), stock, quota, price);
        goods.addProperty("stock", stock);
        goods.addProperty("quota", quota);
        goods.addProperty("price", price);
        return "保存成功";
    }

    /** A new listing of a SKU the seller holds in the warehouse (storeId = the stock row's id). */
    private static Object addListing(Call call) {
        String userId = call.user().get("id").getAsString();
        JsonObject stockRow = call.state().find("stock", "id", call.str("storeId"));
        if (stockRow == null || !is(stockRow, "user_id", userId)) {
            int grass = call.integer("categoryGrass", -1);
            int weight = call.integer("categoryWeight", -1);
            int level = call.integer("categoryLevel", 0);
            if (!validSku(grass, weight, level)) {
                throw new StandInServer.ApiException(400, "仓库中没有该规格的货品");
            }
            stockRow = stockRow(call.state(), userId, grass, weight, level);
        }
        int stock = intArg(call, "stock");
        int quota = intArg(call, "quota");
        double price = WalletEndpoints.amount(call, "price");
        checkListing(stockRow, stock, quota, price);
        int grass = intOf(stockRow, "category_grass");
        JsonObject goods = new JsonObject();
        goods.addProperty("user_id", userId);
        goods.addProperty("store_id", text(stockRow, "id"));
        goods.addProperty("category_grass", grass);
        goods.addProperty("category_weight", intOf(stockRow, "category_weight"));
        goods.addProperty("category_level", intOf(stockRow, "category_level"));
        goods.addProperty("price", price);
        goods.addProperty("unit", text(stockRow, "unit"));
        goods.addProperty("stock", stock);
        goods.addProperty("quota", quota);
        goods.addProperty("is_put", call.integer("isPut", 1) == 1 ? 1 : 0);
        goods.addProperty("cover", "{base}files/seed-" + (grass == 0 ? 3 : grass == 1 ? 1 : 4) + ".png?width=600&height=600");
        goods.addProperty("create_time", UserEndpoints.now());
        call.state().insert("goods", goods);
        return intOf(goods, "is_put") == 1 ? "上架成功" : "保存成功";
    }

    private static Object skuMarketPrice(Call call) {
        int grass = call.integer("goodsGrass", -1);
        int weight = call.integer("goodsWeight", -1);
        int level = call.integer("goodsLevel", 0);
        return validSku(grass, weight, level) ? String.valueOf(latestPrice(call.state(), grass, weight, level)) : "";
    }

    // ---- warehouse ----

    private static double storeValue(State state, String userId) {
        double value = 0;
        for (JsonObject row : state.select("stock", r -> is(r, "user_id", userId))) {
            value += intOf(row, "stock") * marketPrice(intOf(row, "category_grass"), intOf(row, "category_weight"), intOf(row, "category_level"));
        }
        return money(value);
    }

    /** The warehouse value (stock x market price), its rank among all users and the share of users below it. */
    private static Object storeOverview(Call call) {
        String userId = call.user().get("id").getAsString();
        double mine = storeValue(call.state(), userId);
        int higher = 0;
        int lower = 0;
        List<JsonObject> users = call.state().table("users");
        for (JsonObject user : users) {
            double value = storeValue(call.state(), user.get("id").getAsString());
            if (value > mine) {
                higher++;
            } else if (value < mine) {
                lower++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("storeCount", mine);
        data.addProperty("storeCent", users.size() <= 1 ? 0 : Math.round(lower * 100.0 / (users.size() - 1)));
        data.addProperty("user_id", userId);
        data.addProperty("store_sort", higher + 1);
        return data;
    }

    /** Every SKU (hay and fresh by level then weight, then cut grass), with the seller's stock and listing. */
    private static Object store(Call call) {
        String userId = call.user().get("id").getAsString();
        State state = call.state();
        JsonArray rows = new JsonArray();
        for (int grass = 0; grass <= 2; grass++) {
            for (int level = 0; level <= (grass == 2 ? 0 : 3); level++) {
                for (int weight = 0; weight <= (grass == 2 ? 1 : 4); weight++) {
                    rows.add(sku(state, stockRow(state, userId, grass, weight, level)));
                }
            }
        }
        return rows;
    }

    /** A stock row as SkuStockBean reads it; the sell_* fields come from the on-shelf listing (else the newest one). */
    private static JsonObject sku(State state, JsonObject stock) {
        int grass = intOf(stock, "category_grass");
        int weight = intOf(stock, "category_weight");
        int level = intOf(stock, "category_level");
        JsonObject listing = null;
        for (JsonObject goods : state.select("goods", g -> is(g, "user_id", text(stock, "user_id")) && sameSku(g, "", grass, weight, level))) {
            if (listing == null || (intOf(goods, "is_put") == 1 && intOf(listing, "is_put") != 1)) {
                listing = goods;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", text(stock, "id"));
        row.addProperty("stock", intOf(stock, "stock"));
        row.addProperty("price", marketPrice(grass, weight, level));
        row.addProperty("unit", text(stock, "unit"));
        row.addProperty("new_price", latestPrice(state, grass, weight, level));
        row.addProperty("category_grass", grass);
        row.addProperty("category_weight", weight);
        row.addProperty("category_level", level);
        row.addProperty("is_put", listing == null ? 0 : intOf(listing, "is_put"));
        row.addProperty("sell_price", listing == null ? 0 : num(listing, "price"));
        row.addProperty("sell_stock", listing == null ? 0 : intOf(listing, "stock"));
        row.addProperty("sell_quota", listing == null ? 0 : intOf(listing, "quota"));
        row.addProperty("quota", listing == null ? 0 : intOf(listing, "quota"));
        row.addProperty("saleCount", String.valueOf(listing == null ? 0 : GoodsEndpoints.saleCount(state, text(listing, "id"))));
        return row;
    }

    private static Object storeHistory(Call call) {
        String userId = call.user().get("id").getAsString();
        int grass = intArg(call, "categoryGrass");
        int weight = intArg(call, "categoryWeight");
        int level = call.integer("categoryLevel", 0);
        return StandInServer.page(call, call.state().select("stock_history", h -> is(h, "user_id", userId) && sameSku(h, "", grass, weight, level)));
    }

    // ---- in/out store orders ----

    private static void trace(JsonObject order, String content) {
        JsonObject trace = new JsonObject();
        trace.addProperty("content", content);
        trace.addProperty("time", UserEndpoints.now());
        JsonArray traces = order.has("traces") && order.get("traces").isJsonArray() ? order.getAsJsonArray("traces") : new JsonArray();
        JsonArray updated = new JsonArray();
        updated.add(trace);
        updated.addAll(traces);
        order.add("traces", updated);
        order.addProperty("update_time", trace.get("time").getAsString());
    }

    private static Object storeInOutApply(Call call) {
        JsonObject user = call.user();
        int orderType = call.integer("orderType", 0);
        int isMail = call.integer("isMail", 0) == 1 ? 1 : 0;
        int stock = intArg(call, "stock");
        if (stock < 1) {
            throw new StandInServer.ApiException(400, "请输入正确的数量");
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", WalletEndpoints.orderId(call, orderType == 0 ? "RK" : "CK"));
        order.addProperty("user_id", user.get("id").getAsString());
        order.addProperty("order_type", orderType == 0 ? 0 : 1);
        order.addProperty("order_state", 0);
        order.addProperty("is_mail", isMail);
        order.addProperty("cover", "");
        order.addProperty("stock", stock);
        order.addProperty("goods_total_price", money(num(call.body, "goodsTotalPrice")));
        order.addProperty("waybill_id", "");
        order.addProperty("waybill_id_reset", "");
        order.addProperty("address", text(call.body, "address"));
        order.addProperty("address_id", text(call.body, "addressId"));
        order.addProperty("phone_tail", text(call.body, "phoneTail"));
        order.addProperty("is_discern", 0);
        order.add("discern_info", new JsonArray());
        order.addProperty("create_time", UserEndpoints.now());
        if (orderType == 0) {
            return storeIn(call, order, isMail);
        }
        return storeOut(call, order, isMail, stock);
    }

    private static Object storeIn(Call call, JsonObject order, int isMail) {
        int grass = intArg(call, "categoryGrass");
        if (grass < 0 || grass > 2) {
            throw new StandInServer.ApiException(400, "请选择草料种类");
        }
        order.addProperty("category_grass", grass);
        order.addProperty("category_weight", 0);
        order.addProperty("category_level", 0);
        order.addProperty("unit", unit(grass));
        order.addProperty("price", 0);
        order.addProperty("pay_state", 1);
        trace(order, "已提交入库申请");
        call.state().insert("store_orders", order);
        if (isMail == 0) {
            arrive(order);
        }
        return "入库申请已提交";
    }

    /** The simulated warehouse receives the goods and grades them; the seller is asked to confirm. */
    private static void arrive(JsonObject order) {
        int grass = intOf(order, "category_grass");
        JsonObject info = new JsonObject();
        info.addProperty("category_grass", grass);
        info.addProperty("category_weight", grass == 2 ? 0 : 1);
        info.addProperty("category_level", grass == 2 ? 0 : 1);
        info.addProperty("stock", intOf(order, "stock"));
        info.addProperty("unit", text(order, "unit"));
        JsonArray infos = new JsonArray();
        infos.add(info);
        order.add("discern_info", infos);
        order.addProperty("category_weight", info.get("category_weight").getAsInt());
        order.addProperty("category_level", info.get("category_level").getAsInt());
        order.addProperty("is_discern", 1);
        trace(order, "仓库已签收");
        trace(order, "鉴别完成，待确认");
    }

    /** Out of store: the fee is packaging (the pack's price x number) plus 15 when mailed; paid before stock leaves. */
    private static Object storeOut(Call call, JsonObject order, int isMail, int stock) {
        String userId = order.get("user_id").getAsString();
        JsonObject stockRow = call.state().find("stock", "id", call.str("storeId"));
        if (stockRow == null || !is(stockRow, "user_id", userId)) {
            stockRow = stockRow(call.state(), userId, call.integer("categoryGrass", 0), call.integer("categoryWeight", 0), call.integer("categoryLevel", 0));
        }
        if (stock > intOf(stockRow, "stock")) {
            throw new StandInServer.ApiException(400, "提货数量超出库存");
        }
        if (isMail == 1 && text(order, "address").isEmpty()) {
            throw new StandInServer.ApiException(400, "请选择收货地址");
        }
        JsonObject pack = call.state().find("packs", "id", call.str("packId"));
        double packPrice = pack != null ? num(pack, "price") : num(call.body, "packPrice");
        int packNumber = Math.max(1, call.integer("packNumber", 1));
        double freight = isMail == 1 ? 15 : 0;
        double fee = money(packPrice * packNumber + freight);
        order.addProperty("category_grass", intOf(stockRow, "category_grass"));
        order.addProperty("category_weight", intOf(stockRow, "category_weight"));
        order.addProperty("category_level", intOf(stockRow, "category_level"));
        order.addProperty("unit", text(stockRow, "unit"));
        order.addProperty("pack_id", text(call.body, "packId"));
        order.addProperty("pack_number", String.valueOf(packNumber));
        order.addProperty("pack_price", packPrice);
        order.addProperty("freight_price", freight);
        order.addProperty("price", fee);
        order.addProperty("pay_state", fee > 0 ? 0 : 1);
        trace(order, "已提交出库申请");
        call.state().insert("store_orders", order);
        if (fee <= 0) {
            takeOut(call.state(), order);
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", text(order, "order_id"));
        data.addProperty("orderString", WalletEndpoints.alipayOrderString(text(order, "order_id"), fee, "出库费用"));
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "pay");
        answer.addProperty("msg", "请支付出库费用");
        answer.add("data", data);
        return answer;
    }

    /** The fee is paid (or none was due): the stock leaves the warehouse. */
    private static void takeOut(State state, JsonObject order) {
        moveStock(state, text(order, "user_id"), intOf(order, "category_grass"), intOf(order, "category_weight"),
                intOf(order, "category_level"), -intOf(order, "stock"), 1, text(order, "order_id"));
        order.addProperty("pay_state", 1);
        trace(order, intOf(order, "is_mail") == 1 ? "仓库备货中，将顺丰寄出" : "仓库备货中，请去仓库自提");
    }

    private static JsonObject storeOrder(Call call) {
        JsonObject order = call.state().find("store_orders", "order_id", call.required("orderId"));
        if (order == null) {
            throw new StandInServer.ApiException(404, "订单不存在");
        }
        return order;
    }

    private static Object cancelOutOrder(Call call) {
        JsonObject order = storeOrder(call);
        if (intOf(order, "pay_state") == 1) {
            throw new StandInServer.ApiException(400, "订单已支付，无法取消");
        }
        call.state().table("store_orders").remove(order);
        return "订单已取消";
    }

    /** Pays an out-store fee: type 0 from the balance with the payment password; type 1 answers the Alipay string. */
    private static Object payOutFee(Call call) {
        JsonObject user = call.user();
        JsonObject order = storeOrder(call);
        if (!is(order, "user_id", user.get("id").getAsString())) {
            throw new StandInServer.ApiException(404, "订单不存在");
        }
        if (intOf(order, "pay_state") == 1) {
            throw new StandInServer.ApiException(400, "订单已支付");
        }
        if (call.integer("type", 0) == 1) {
            return WalletEndpoints.alipayOrderString(text(order, "order_id"), num(order, "price"), "出库费用");
        }
        JsonObject wallet = WalletEndpoints.wallet(call, user);
        WalletEndpoints.checkPassword(call, wallet);
        if (intOf(order, "stock") > intOf(stockRow(call.state(), text(order, "user_id"), intOf(order, "category_grass"),
                intOf(order, "category_weight"), intOf(order, "category_level")), "stock")) {
            throw new StandInServer.ApiException(400, "库存不足");
        }
        WalletEndpoints.charge(call, wallet, num(order, "price"), "3", "出库费用", text(order, "order_id"));
        takeOut(call.state(), order);
        return "支付成功";
    }

    private static JsonObject orderCard(JsonObject order) {
        JsonObject card = order.deepCopy();
        card.remove("traces");
        return card;
    }

    private static Object storeOrderList(Call call) {
        String userId = call.user().get("id").getAsString();
        int type = call.integer("orderType", 0);
        String state = call.str("orderState");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : call.state().select("store_orders", o -> is(o, "user_id", userId) && intOf(o, "order_type") == type
                && intOf(o, "pay_state") == 1 && (state == null || state.isEmpty() || is(o, "order_state", state)))) {
            rows.add(orderCard(order));
        }
        return StandInServer.page(call, rows);
    }

    /**
     * The tracking (TrackingInfoBean) of a store order for ls/findWaybillInfo, or null when orderId is no store order:
     * every event in last, newest first (so "鉴别完成，待确认" carries is_discern / discern_info); pre, t_traces and
     * t2_traces empty; t_waybill_id / t2_waybill_id = the seller's and the return waybill.
     */
    static JsonObject storeTracking(State state, String orderId) {
        JsonObject order = state.find("store_orders", "order_id", orderId);
        if (order == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("order_id", orderId);
        info.add("pre", new JsonArray());
        info.add("last", order.has("traces") ? order.get("traces").deepCopy() : new JsonArray());
        info.add("t_traces", new JsonArray());
        info.add("t2_traces", new JsonArray());
        info.addProperty("t_waybill_id", text(order, "waybill_id"));
        info.addProperty("t2_waybill_id", text(order, "waybill_id_reset"));
        info.addProperty("t_phone_tail", text(order, "phone_tail"));
        info.addProperty("is_discern", intOf(order, "is_discern"));
        info.add("discern_info", order.has("discern_info") ? order.get("discern_info").deepCopy() : new JsonArray());
        info.addProperty("create_time", text(order, "create_time"));
        info.addProperty("update_time", text(order, "update_time"));
        return info;
    }

    private static Object storeOrderInfo(Call call) {
        JsonObject order = storeOrder(call);
        if (!is(order, "user_id", call.user().get("id").getAsString())) {
            throw new StandInServer.ApiException(404, "订单不存在");
        }
        return orderCard(order);
    }

    /** The seller's waybill of a mailed in-store order; the simulated warehouse then receives it. */
    private static Object updateWaybill(Call call) {
        JsonObject order = storeOrder(call);
        String waybill = call.required("waybillId").trim();
        if (intOf(order, "order_type") != 0 || intOf(order, "order_state") != 0 || intOf(order, "is_mail") != 1) {
            throw new StandInServer.ApiException(400, "该订单无需填写运单号");
        }
        if (!text(order, "waybill_id").isEmpty()) {
            throw new StandInServer.ApiException(400, "运单号已填写");
        }
        order.addProperty("waybill_id", waybill);
        trace(order, "已寄出，运单编号：" + waybill);
        arrive(order);
        return "运单号已提交";
    }

    /** The seller confirms (isDiscern 2: stock is added as graded) or refuses (3: the goods go back) the grading. */
    private static Object resultSubmit(Call call) {
        JsonObject order = storeOrder(call);
        int result = call.integer("isDiscern", 0);
        if (intOf(order, "order_type") != 0 || intOf(order, "is_discern") != 1 || intOf(order, "order_state") != 0) {
            throw new StandInServer.ApiException(400, "该订单不在待确认状态");
        }
        if (result == 2) {
            for (JsonElement e : order.getAsJsonArray("discern_info")) {
                JsonObject info = e.getAsJsonObject();
                moveStock(call.state(), text(order, "user_id"), intOf(info, "category_grass"), intOf(info, "category_weight"),
                        intOf(info, "category_level"), intOf(info, "stock"), 0, text(order, "order_id"));
            }
            order.addProperty("is_discern", 2);
            order.addProperty("order_state", 2);
            trace(order, "已确认鉴别结果，货品已入库");
            return "已确认，货品已入库";
        }
        if (result == 3) {
            String waybill = "SF" + String.format("%013d", Long.parseLong(call.state().newId()));
            order.addProperty("is_discern", 3);
            order.addProperty("order_state", 1);
            order.addProperty("waybill_id_reset", waybill);
            trace(order, "货物退回中，退货运单编号：" + waybill);
            return "已拒绝，货物将退回";
        }
        throw new StandInServer.ApiException(400, "参数 isDiscern 须为2或3");
    }
}
