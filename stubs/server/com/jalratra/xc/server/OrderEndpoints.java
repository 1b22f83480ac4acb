package com.jalratra.xc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Stand-in server: the buyer's orders (submit, list, detail, cancel, counts), delivery addresses, tracking and the
 * appraisal report.
 * <p>
 * Table orders: one row per order, with the keys of the app's OrderInfoBean / OrderListBean.ListBean, so a row is
 * answered as it is (plus countdown, see {@link #view}):
 * <ul>
 * <li>id (numeric text), order_id ("XC" + yyyyMMdd + id: the orderId every call sends), user_id (buyer),
 * order_state (int: 0 待付款, 1 待鉴别 (paid), 2 待收货 (shipped), 3/4 已完成, 5 已关闭), order_pay_type (int: -1 unpaid,
 * 0 wallet, 1 Alipay), order_create_time, order_pay_time ("" until paid; "yyyy-MM-dd HH:mm:ss"), order_close_time,
 * order_string (Alipay order string, non-empty), order_notify_id, pay_deadline (epoch millis; only state 0),
 * discount_code;</li>
 * <li>goods_id, goods_user_id (seller), goods_user_name, goods_user_photo, goods_grass, goods_weight, goods_level
 * (int), goods_price, goods_quota, goods_number (the fill of one pack, in goods_unit; times pack_number it is the
 * amount paid for: {@link #totalAmount}), goods_unit, goods_cover,
 * store_id;</li>
 * <li>pack_id, pack_type (int), pack_photo, pack_title, pack_desc, pack_size_desc, pack_number, pack_price;</li>
 * <li>total_goods_price, total_appraisal_price, total_pack_price, total_freight_price, total_price (numbers, computed
 * here from the goods and pack rows, not taken from the app);</li>
 * <li>place_consignee, place_phone, place_province, place_city, place_area, place_address.</li>
 * </ul>
 * Paying (wallet/payment, another group) moves a state-0 order to 1 and must set order_pay_type and order_pay_time;
 * a state-0 order whose pay_deadline has passed is closed by {@link #expire} (state 5, stock given back), so payers
 * call expire first. Submitting takes the amount off goods.stock; closing gives it back. A paid order counts as a
 * closed deal in the quotation (GoodsEndpoints.closedDeals).
 * <p>
 * Other tables: addresses {id, user_id, consignee, phone, province, city, area, address, is_def (0 = default)};
 * waybills {order_id, t_waybill_id, t_state, t_phone_tail, l_type, is_discern (2 = appraisal done, clickable),
 * discern_info?, t_traces [{content, time}], last [{content, time}] (oldest first; "鉴别完成" marks the appraisal),
 * t2_*?}; appraisals {id, order_id, result, content, img, create_time}.
 */
final class OrderEndpoints {
    /** How long an unpaid order waits for payment. */
    static final long PAY_WINDOW_MILLIS = 30 * 60 * 1000;
    static final double FREIGHT = 15;

    private OrderEndpoints() {
    }

    static void register(StandInServer server) {
        server.register("alipay/order", OrderEndpoints::submit);
        server.register("order/orderList", OrderEndpoints::orderList);
        server.register("order/orderInfo", call -> view(order(call)));
        server.register("order/closeOrder", OrderEndpoints::closeOrder);
        server.register("order/findMyOrderCount", OrderEndpoints::orderCount);
        server.register("ls/findWaybillInfo", OrderEndpoints::waybill);
        server.register("goods/address", OrderEndpoints::address);
        server.register("seller/sellerAppraisal", OrderEndpoints::appraisal);
    }

    static int orderState(JsonObject order) {
        return order.get("order_state").getAsInt();
    }

    /** The amount an order buys: the fill of one pack times the packs. */
    static int totalAmount(JsonObject order) {
        return (int) (order.get("goods_number").getAsDouble() * order.get("pack_number").getAsDouble());
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static double number(String text, String what) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            throw new StandInServer.ApiException(400, what);
        }
    }

    /** Closes the unpaid orders whose time is up (an unpaid seed order gets its full time from its first look). */
    static void expire(State state) {
        long now = System.currentTimeMillis();
        for (JsonObject order : state.select("orders", o -> orderState(o) == 0)) {
            if (!order.has("pay_deadline")) {
                order.addProperty("pay_deadline", now + PAY_WINDOW_MILLIS);
            } else if (order.get("pay_deadline").getAsLong() <= now) {
                close(state, order);
            }
        }
    }

    private static void close(State state, JsonObject order) {
        order.addProperty("order_state", 5);
        order.addProperty("order_close_time", GoodsEndpoints.now());
        order.remove("pay_deadline");
        JsonObject goods = state.find("goods", "id", order.get("goods_id").getAsString());
        if (goods != null) {
            goods.addProperty("stock", goods.get("stock").getAsInt() + totalAmount(order));
        }
    }

    /** The order as the app reads it: countdown is minus the seconds left to pay (0 when not waiting for payment). */
    static JsonObject view(JsonObject order) {
        JsonObject view = order.deepCopy();
        long left = orderState(order) == 0 && order.has("pay_deadline")
                ? (order.get("pay_deadline").getAsLong() - System.currentTimeMillis()) / 1000 : 0;
        view.addProperty("countdown", -Math.max(0, left));
        view.addProperty("goods_class", GoodsEndpoints.goodsClass(order.get("goods_grass").getAsInt(),
                order.get("goods_weight").getAsInt(), order.get("goods_level").getAsInt()));
        view.remove("pay_deadline");
        return view;
    }

    /** The order named by the body's orderId (its order_id), after closing the expired ones. */
    static JsonObject order(Call call) {
        expire(call.state());
        JsonObject order = call.state().find("orders", "order_id", call.required("orderId"));
        if (order == null) {
            throw new StandInServer.ApiException(404, "订单不存在");
        }
        return order;
    }

    /**
     * Creates an unpaid order from SubmitOrderBean, recomputing every price from the goods, pack and discount code
     * rows; refuses with 9002 while the buyer has an unpaid order.
     */
    private static Object submit(Call call) {
        JsonObject user = call.user();
        String userId = user.get("id").getAsString();
        State state = call.state();
        expire(state);
        if (!state.select("orders", o -> userId.equals(o.get("user_id").getAsString()) && orderState(o) == 0).isEmpty()) {
            throw new StandInServer.ApiException(9002, "您有待支付订单");
        }
        JsonObject goods = state.find("goods", "id", call.required("goodsId"));
        if (goods == null) {
            throw new StandInServer.ApiException(404, "商品不存在");
        }
        if (goods.get("is_put").getAsInt() != 1) {
            throw new StandInServer.ApiException(400, "商品已下架");
        }
        if (userId.equals(goods.get("user_id").getAsString())) {
            throw new StandInServer.ApiException(400, "不能购买自己的商品");
        }
        double price = goods.get("price").getAsDouble();
        if (Math.abs(number(call.required("goodsPrice"), "商品价格有误") - price) > 0.0001) {
            throw new StandInServer.ApiException(400, "商品价格已变动，请重新下单");
        }
        int amount = (int) number(call.required("goodsNumber"), "请输入购买数量");
        String packText = call.str("packNumber");
        int packNumber = packText == null || packText.trim().isEmpty() ? 1 : (int) number(packText, "请选择礼盒个数");
        if (amount <= 0 || packNumber <= 0) {
            throw new StandInServer.ApiException(400, "请输入购买数量");
        }
        long totalAmount = (long) amount * packNumber;
        if (totalAmount < goods.get("quota").getAsInt()) {
            throw new StandInServer.ApiException(400, "购买数量不可低于限额");
        }
        if (totalAmount > goods.get("stock").getAsInt()) {
            throw new StandInServer.ApiException(400, "库存不足");
        }
        JsonObject pack = state.find("packs", "id", call.str("packId"));
        if (pack == null) {
            throw new StandInServer.ApiException(400, "请选择包装");
        }
        String code = call.str("discountCode");
        JsonObject discount = null;
        if (code != null && !code.isEmpty()) {
            discount = GoodsEndpoints.findCode(state, code);
            if (discount == null) {
                throw new StandInServer.ApiException(400, "优惠码无效或已过期");
            }
        }
        int mType = discount == null ? -1 : discount.get("m_type").getAsInt();
        double goodsTotal = round2(totalAmount * price);
        double appraisal = mType == 0 ? 0 : goodsTotal * 0.01;
        double packTotal = round2(pack.get("price").getAsDouble() * packNumber);
        double freight = mType == 1 ? 0 : FREIGHT;
        double total = round2(goodsTotal + appraisal + packTotal + freight);
        if (Math.abs(number(call.required("totalPrice"), "订单金额有误") - total) > 0.011) {
            throw new StandInServer.ApiException(400, "订单金额有误，请重新下单");
        }
        String consignee = call.str("placeConsignee");
        if (consignee == null || consignee.isEmpty()) {
            throw new StandInServer.ApiException(400, "请添加收货信息");
        }

        JsonObject seller = state.find("users", "id", goods.get("user_id").getAsString());
        String id = state.newId();
        String orderId = "XC" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("order_id", orderId);
        order.addProperty("user_id", userId);
        order.addProperty("goods_id", goods.get("id").getAsString());
        order.addProperty("goods_user_id", goods.get("user_id").getAsString());
        order.addProperty("goods_user_name", seller == null ? "" : seller.get("name").getAsString());
        order.addProperty("goods_user_photo", seller == null ? "" : seller.get("photo").getAsString());
        order.addProperty("goods_grass", goods.get("category_grass").getAsInt());
        order.addProperty("goods_weight", goods.get("category_weight").getAsInt());
        order.addProperty("goods_level", goods.get("category_level").getAsInt());
        order.addProperty("goods_price", price);
        order.addProperty("goods_quota", goods.get("quota").getAsInt());
        order.addProperty("goods_number", amount);
        order.addProperty("goods_unit", goods.get("unit").getAsString());
        order.addProperty("goods_cover", goods.get("cover").getAsString());
        order.addProperty("store_id", goods.get("store_id").getAsString());
        order.addProperty("pack_id", pack.get("id").getAsString());
        order.addProperty("pack_type", pack.get("pack_type").getAsInt());
        order.addProperty("pack_photo", pack.get("cover").getAsString());
        order.addProperty("pack_title", pack.get("title").getAsString());
        order.addProperty("pack_desc", pack.get("desc").getAsString());
        order.addProperty("pack_size_desc", pack.get("size_desc").getAsString());
        order.addProperty("pack_number", packNumber);
        order.addProperty("pack_price", pack.get("price").getAsDouble());
        order.addProperty("total_goods_price", goodsTotal);
        order.addProperty("total_appraisal_price", round2(appraisal));
        order.addProperty("total_pack_price", packTotal);
        order.addProperty("total_freight_price", freight);
        order.addProperty("total_price", total);
        for (String[] key : new String[][]{{"place_consignee", "placeConsignee"}, {"place_phone", "placePhone"},
                {"place_province", "placeProvince"}, {"place_city", "placeCity"}, {"place_area", "placeArea"},
                {"place_address", "placeAddress"}}) {
            String value = call.str(key[1]);
            order.addProperty(key[0], value == null ? "" : value);
        }
        order.addProperty("order_notify_id", "");
        order.addProperty("order_state", 0);
        order.addProperty("order_pay_type", -1);
        order.addProperty("order_create_time", GoodsEndpoints.now());
        order.addProperty("order_pay_time", "");
        order.addProperty("order_string", String.format("out_trade_no=%s&total_amount=%.2f&subject=%s&sign=stand-in",
                orderId, total, GoodsEndpoints.goodsClass(goods.get("category_grass").getAsInt(),
                        goods.get("category_weight").getAsInt(), goods.get("category_level").getAsInt())));
        order.addProperty("discount_code", discount == null ? "" : code);
        order.addProperty("pay_deadline", System.currentTimeMillis() + PAY_WINDOW_MILLIS);
        state.insert("orders", order);
        goods.addProperty("stock", goods.get("stock").getAsInt() - totalAmount);

        JsonObject pre = new JsonObject();
        pre.addProperty("orderId", orderId);
        pre.addProperty("data", order.get("order_string").getAsString());
        pre.addProperty("amount", String.format("%.2f", total));
        return pre;
    }

    /** The caller's orders, newest first, of one state (all when orderState is left out). */
    private static Object orderList(Call call) {
        String userId = call.user().get("id").getAsString();
        expire(call.state());
        String wanted = call.str("orderState");
        List<JsonObject> rows = call.state().select("orders", o -> userId.equals(o.get("user_id").getAsString())
                && (wanted == null || wanted.isEmpty() || Integer.parseInt(wanted) == orderState(o)));
        rows.replaceAll(OrderEndpoints::view);
        return StandInServer.page(call, rows);
    }

    private static Object closeOrder(Call call) {
        JsonObject order = order(call);
        if (orderState(order) != 0) {
            throw new StandInServer.ApiException(400, "订单状态已变更，无法取消");
        }
        close(call.state(), order);
        return "订单已取消";
    }

    /** Badges of the mine tab: unpaid, awaiting appraisal, shipped, to show off (state 3). */
    private static Object orderCount(Call call) {
        String userId = call.user().get("id").getAsString();
        expire(call.state());
        int[] counts = new int[4];
        for (JsonObject order : call.state().select("orders", o -> userId.equals(o.get("user_id").getAsString()))) {
            int s = orderState(order);
            if (s >= 0 && s < 4) {
                counts[s]++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("wait_send", counts[0]);
        data.addProperty("wait_discern", counts[1]);
        data.addProperty("wait_collect", counts[2]);
        data.addProperty("wait_show", counts[3]);
        return data;
    }

    private static JsonObject trace(String content, String time) {
        JsonObject trace = new JsonObject();
        trace.addProperty("content", content);
        trace.addProperty("time", time);
        return trace;
    }

    /**
     * Tracking of an order: pre = the order's own steps (placed, paid, closed), t_traces and last = the waybill's
     * traces (seller to the appraisal centre, then appraisal and delivery), all oldest first; lists are never null.
     */
    private static Object waybill(Call call) {
        JsonObject store = SellerEndpoints.storeTracking(call.state(), call.str("orderId"));
        if (store != null) {
            return store;
        }
        JsonObject order = order(call);
        String orderId = order.get("order_id").getAsString();
        JsonObject row = call.state().find("waybills", "order_id", orderId);
        JsonObject info = row == null ? new JsonObject() : row.deepCopy();
        info.addProperty("id", Integer.parseInt(order.get("id").getAsString()));
        info.addProperty("order_id", orderId);
        JsonArray pre = new JsonArray();
        pre.add(trace("订单已提交，等待付款", order.get("order_create_time").getAsString()));
        String paid = order.get("order_pay_time").getAsString();
        if (!paid.isEmpty()) {
            pre.add(trace("订单已支付，等待卖家发货至鉴别中心", paid));
        }
        if (orderState(order) == 5 && order.has("order_close_time")) {
            pre.add(trace("订单已关闭", order.get("order_close_time").getAsString()));
        }
        info.add("pre", pre);
        for (String key : new String[]{"t_traces", "last", "t2_traces"}) {
            if (!info.has(key)) {
                info.add(key, new JsonArray());
            }
        }
        if (!info.has("t_waybill_id")) {
            info.addProperty("t_waybill_id", "");
        }
        if (!info.has("is_discern")) {
            info.addProperty("is_discern", 0);
        }
        if (info.get("is_discern").getAsInt() != 0 && !info.has("discern_info")) {
            JsonObject sku = new JsonObject();
            sku.addProperty("category_grass", order.get("goods_grass").getAsInt());
            sku.addProperty("category_weight", order.get("goods_weight").getAsInt());
            sku.addProperty("category_level", order.get("goods_level").getAsInt());
            sku.addProperty("stock", GoodsEndpoints.amount(totalAmount(order)));
            JsonArray discern = new JsonArray();
            discern.add(sku);
            info.add("discern_info", discern);
        }
        info.addProperty("create_time", order.get("order_create_time").getAsString());
        return info;
    }

    /** The appraisal report of an order; empty texts while it has none. */
    private static Object appraisal(Call call) {
        JsonObject order = order(call);
        JsonObject row = call.state().find("appraisals", "order_id", order.get("order_id").getAsString());
        JsonObject report = new JsonObject();
        if (row == null) {
            report.addProperty("content", "");
            report.addProperty("contentH5", "");
            report.addProperty("img", "");
            return report;
        }
        String goodsClass = GoodsEndpoints.goodsClass(order.get("goods_grass").getAsInt(),
                order.get("goods_weight").getAsInt(), order.get("goods_level").getAsInt());
        report.addProperty("content", row.get("content").getAsString());
        report.addProperty("img", row.get("img").getAsString());
        report.addProperty("contentH5", "<html><body><h3>鉴别报告</h3>"
                + "<p>订单编号：" + order.get("order_id").getAsString() + "</p>"
                + "<p>商品：" + goodsClass + "</p>"
                + "<p>鉴别结果：" + row.get("result").getAsString() + "</p>"
                + "<p>鉴别时间：" + row.get("create_time").getAsString() + "</p>"
                + "<p>" + row.get("content").getAsString() + "</p>"
                + "<img src=\"" + row.get("img").getAsString() + "\" style=\"width:100%\"/></body></html>");
        return report;
    }

    /** goods/address: type find (list), add, update (userAddressId), del (userAddressId); isDef "0" = default. */
    private static Object address(Call call) {
        String userId = call.user().get("id").getAsString();
        State state = call.state();
        List<JsonObject> mine = state.select("addresses", a -> userId.equals(a.get("user_id").getAsString()));
        String type = call.required("type");
        if ("find".equals(type)) {
            return State.array(mine);
        }
        if ("add".equals(type) || "update".equals(type)) {
            JsonObject row = "add".equals(type) ? new JsonObject() : own(mine, call.required("userAddressId"));
            JsonObject values = new JsonObject();
            for (String key : new String[]{"consignee", "phone", "province", "city", "address"}) {
                values.addProperty(key, call.required(key).trim());
            }
            String area = call.str("area");
            values.addProperty("area", area == null ? "" : area.trim());
            values.addProperty("is_def", "0".equals(call.str("isDef")) ? 0 : 1);
            if (values.get("is_def").getAsInt() == 0) {
                mine.forEach(a -> a.addProperty("is_def", 1));
            }
            values.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            if ("add".equals(type)) {
                row.addProperty("user_id", userId);
                state.insert("addresses", row);
                return "添加成功";
            }
            return "修改成功";
        }
        if ("del".equals(type)) {
            state.table("addresses").remove(own(mine, call.required("userAddressId")));
            return "删除成功";
        }
        throw new StandInServer.ApiException(400, "未知操作 " + type);
    }

    private static JsonObject own(List<JsonObject> mine, String id) {
        for (JsonObject a : mine) {
            if (id.equals(a.get("id").getAsString())) {
                return a;
            }
        }
        throw new StandInServer.ApiException(404, "地址不存在");
    }
}
