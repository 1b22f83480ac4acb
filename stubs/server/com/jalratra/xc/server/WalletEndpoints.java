package com.jalratra.xc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server: the wallet endpoints (balance, coupons, bills, recharge, withdraw to Alipay accounts, payment
 * password, paying orders from the balance) and help/feedback.
 * Tables: wallets {user_id, amount, password (SHA-256 hex or null)},
 * bills {user_id, trade_type ("0" income, "1" withdrawal, "2" order payment, "3" out-store fee), trade_desc, order_id,
 * trade_amount, trade_last_amount, trade_charge_amount, update_time},
 * coupons {user_id, title, start_time, end_time, price, rules, detail, used},
 * ali_accounts {user_id, account, real_name, id_card, is_default (1/0)},
 * recharges {order_id, user_id, amount, state (0 waiting, 1 paid, 2 closed), create_time},
 * feedback {user_id, content, imgs, create_time}.
 */
final class WalletEndpoints {
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private WalletEndpoints() {
    }

    static void register(StandInServer server) {
        server.register("wallet/walletInfo", WalletEndpoints::walletInfo);
        server.register("coupon/userCouponList", WalletEndpoints::couponList);
        server.register("wallet/billList", call -> StandInServer.page(call, call.state().select("bills", b -> is(b, "user_id", call.user().get("id").getAsString()))));
        server.register("wallet/recharge", WalletEndpoints::recharge);
        server.register("wallet/rechargeResult", WalletEndpoints::rechargeResult);
        server.register("wallet/closeWalletTrade", WalletEndpoints::closeRecharge);
        server.register("wallet/transferApply", WalletEndpoints::withdraw);
        server.register("wallet/card", WalletEndpoints::card);
        server.register("wallet/verifyPassword", call -> {
            checkPassword(call, wallet(call, call.user()));
            return "验证成功";
        });
        server.register("wallet/updateWalletPassword", WalletEndpoints::updatePassword);
        server.register("wallet/payment", WalletEndpoints::payment);
        server.register("help/feedback", WalletEndpoints::feedback);
    }

    // ---- shared helpers (also used by SellerEndpoints) ----

    static boolean is(JsonObject row, String field, String value) {
        JsonElement e = row.get(field);
        return e != null && !e.isJsonNull() && e.getAsString().equals(value);
    }

    static double num(JsonObject row, String field) {
        JsonElement e = row.get(field);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return 0;
        }
        return Double.parseDouble(e.getAsString());
    }

    static int intOf(JsonObject row, String field) {
        return (int) num(row, field);
    }

    static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A positive amount from the body, or a refusal. */
    static double amount(Call call, String key) {
        double value;
        try {
            value = Double.parseDouble(call.required(key));
        } catch (NumberFormatException e) {
            throw new StandInServer.ApiException(400, "金额格式不正确");
        }
        if (value <= 0) {
            throw new StandInServer.ApiException(400, "金额必须大于0");
        }
        return money(value);
    }

    /** An order number: a prefix and the time, plus a unique tail. */
    static String orderId(Call call, String prefix) {
        return prefix + LocalDateTime.now().format(ORDER_TIME) + call.state().newId();
    }

    /** The user's wallet, created empty on first use. */
    static JsonObject wallet(Call call, JsonObject user) {
        String userId = user.get("id").getAsString();
        JsonObject wallet = call.state().find("wallets", "user_id", userId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("user_id", userId);
            wallet.addProperty("amount", 0.0);
            wallet.add("password", null);
            call.state().insert("wallets", wallet);
        }
        return wallet;
    }

    static void addBill(Call call, String userId, String type, String desc, String orderId, double amount, double last, double charge) {
        JsonObject bill = new JsonObject();
        bill.addProperty("user_id", userId);
        bill.addProperty("trade_type", type);
        bill.addProperty("trade_desc", desc);
        bill.addProperty("order_id", orderId);
        bill.addProperty("trade_amount", money(amount));
        bill.addProperty("trade_last_amount", money(last));
        bill.addProperty("trade_charge_amount", money(charge));
        bill.addProperty("update_time", UserEndpoints.now());
        call.state().insert("bills", bill);
    }

    /** Checks the body's password against the wallet's; refuses when none is set or it is wrong. */
    static void checkPassword(Call call, JsonObject wallet) {
        if (text(wallet, "password").isEmpty()) {
            throw new StandInServer.ApiException(400, "请先设置支付密码");
        }
        if (!hash(call.required("password")).equals(text(wallet, "password"))) {
            throw new StandInServer.ApiException(400, "支付密码错误");
        }
    }

    /** Takes the amount off the wallet with a bill; refuses when the balance is short. */
    static void charge(Call call, JsonObject wallet, double amount, String type, String desc, String orderId) {
        double balance = num(wallet, "amount");
        if (amount > balance + 1e-9) {
            throw new StandInServer.ApiException(400, "余额不足");
        }
        wallet.addProperty("amount", money(balance - amount));
        addBill(call, wallet.get("user_id").getAsString(), type, desc, orderId, amount, amount, 0);
    }

    /** The order string handed to the Alipay SDK for an order paid through Alipay. */
    static String alipayOrderString(String orderId, double amount, String subject) {
        // Builds a bare query string with a fixed app_id and no sign, sign_type, timestamp or
        // biz_content, unlike a real Alipay app-pay order string, which carries the trade fields
        // (out_trade_no, total_amount, subject) inside a signed biz_content JSON.
        return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderId
                + "&total_amount=" + BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString()
                + "&subject=" + subject;
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- endpoints ----

    private static List<JsonObject> usableCoupons(Call call, String userId) {
        String today = LocalDate.now().toString();
        return call.state().select("coupons", c -> is(c, "user_id", userId) && intOf(c, "used") == 0
                && text(c, "end_time").compareTo(today) >= 0);
    }

    /** No wallet (null) for a caller who is not logged in: the mine tab then keeps its placeholders. */
    private static Object walletInfo(Call call) {
        String userId = call.str("userId");
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        JsonObject user = call.user();
        JsonObject data = new JsonObject();
        data.addProperty("amount", num(wallet(call, user), "amount"));
        data.addProperty("coupon_number", usableCoupons(call, user.get("id").getAsString()).size());
        return data;
    }

    private static Object couponList(Call call) {
        return StandInServer.page(call, usableCoupons(call, call.user().get("id").getAsString()));
    }

    /** A recharge order waiting for the Alipay payment: {orderId, data (the Alipay order string)}. */
    private static Object recharge(Call call) {
        JsonObject user = call.user();
        double amount = amount(call, "tradeAmount");
        JsonObject row = new JsonObject();
        row.addProperty("order_id", orderId(call, "CZ"));
        row.addProperty("user_id", user.get("id").getAsString());
        row.addProperty("amount", amount);
        row.addProperty("state", 0);
        row.addProperty("create_time", UserEndpoints.now());
        call.state().insert("recharges", row);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", row.get("order_id").getAsString());
        data.addProperty("data", alipayOrderString(row.get("order_id").getAsString(), amount, "余额充值"));
        return data;
    }

    private static JsonObject rechargeOrder(Call call) {
        JsonObject row = call.state().find("recharges", "order_id", call.required("orderId"));
        if (row == null) {
            throw new StandInServer.ApiException(404, "充值订单不存在");
        }
        return row;
    }

    /** The app reports Alipay's success: the waiting recharge is credited once. */
    private static Object rechargeResult(Call call) {
        JsonObject row = rechargeOrder(call);
        if (intOf(row, "state") == 2) {
            throw new StandInServer.ApiException(400, "充值订单已关闭");
        }
        if (intOf(row, "state") == 0) {
            row.addProperty("state", 1);
            JsonObject user = call.state().find("users", "id", text(row, "user_id"));
            JsonObject wallet = wallet(call, user);
            double amount = num(row, "amount");
            wallet.addProperty("amount", money(num(wallet, "amount") + amount));
            addBill(call, text(row, "user_id"), "0", "余额充值", text(row, "order_id"), amount, amount, 0);
        }
        return "充值成功";
    }

    private static Object closeRecharge(Call call) {
        JsonObject row = rechargeOrder(call);
        if (intOf(row, "state") == 1) {
            throw new StandInServer.ApiException(400, "订单已支付，无法取消");
        }
        row.addProperty("state", 2);
        return "已取消充值";
    }

    /** Withdraws to one of the user's Alipay accounts with a 1% fee; no more than the balance. */
    private static Object withdraw(Call call) {
        JsonObject user = call.user();
        String userId = user.get("id").getAsString();
        JsonObject card = call.state().find("ali_accounts", "id", call.required("cardId"));
        if (card == null || !is(card, "user_id", userId)) {
            throw new StandInServer.ApiException(400, "提现账户不存在");
        }
        double amount = amount(call, "amount");
        JsonObject wallet = wallet(call, user);
        if (amount > num(wallet, "amount") + 1e-9) {
            throw new StandInServer.ApiException(400, "超出可提现金额上限");
        }
        double fee = money(amount * 0.01);
        wallet.addProperty("amount", money(num(wallet, "amount") - amount));
        addBill(call, userId, "1", "提现到支付宝 " + text(card, "account"), orderId(call, "TX"), amount, amount - fee, fee);
        return "提现申请已提交";
    }

    /** Alipay accounts, told apart by body type: find, add, update (cardId), del (cardId). */
    private static Object card(Call call) {
        String userId = call.user().get("id").getAsString();
        List<JsonObject> mine = call.state().select("ali_accounts", a -> is(a, "user_id", userId));
        String type = call.str("type") == null ? "find" : call.str("type");
        switch (type) {
            case "find": {
                List<JsonObject> sorted = new ArrayList<>(mine);
                sorted.sort((a, b) -> intOf(b, "is_default") - intOf(a, "is_default"));
                return State.array(sorted);
            }
            case "add": {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", userId);
                fillAccount(call, row);
                row.addProperty("is_default", mine.isEmpty() ? 1 : 0);
                call.state().insert("ali_accounts", row);
                return "添加成功";
            }
            case "update": {
                fillAccount(call, ownAccount(call, mine));
                return "修改成功";
            }
            case "del": {
                JsonObject row = ownAccount(call, mine);
                call.state().table("ali_accounts").remove(row);
                mine.remove(row);
                if (intOf(row, "is_default") == 1 && !mine.isEmpty()) {
                    mine.get(0).addProperty("is_default", 1);
                }
                return "删除成功";
            }
            default:
                throw new StandInServer.ApiException(400, "不支持的操作 " + type);
        }
    }

    private static JsonObject ownAccount(Call call, List<JsonObject> mine) {
        String id = call.required("cardId");
        for (JsonObject row : mine) {
            if (is(row, "id", id)) {
                return row;
            }
        }
        throw new StandInServer.ApiException(400, "提现账户不存在");
    }

    private static void fillAccount(Call call, JsonObject row) {
        row.addProperty("account", call.required("account").trim());
        row.addProperty("real_name", call.required("realName").trim());
        row.addProperty("id_card", call.str("idCard") == null ? "" : call.str("idCard").trim());
    }

    /** Sets the payment password; 400 when it equals the current one. The user's has_password becomes 1. */
    private static Object updatePassword(Call call) {
        JsonObject user = call.user();
        String password = call.required("password");
        if (!password.matches("\\d{6}")) {
            throw new StandInServer.ApiException(400, "支付密码为6位数字");
        }
        JsonObject wallet = wallet(call, user);
        if (hash(password).equals(text(wallet, "password"))) {
            throw new StandInServer.ApiException(400, "新密码不能与当前密码相同");
        }
        wallet.addProperty("password", hash(password));
        user.addProperty("has_password", 1);
        return "支付密码设置成功";
    }

    /**
     * Pays a buyer's order (table orders of OrderEndpoints, state 0, after closing the expired ones) — type 0 from the
     * balance with the payment password, which moves the order to state 1 (order_pay_type 0, order_pay_time); type 1
     * answers the order's Alipay order string.
     */
    private static Object payment(Call call) {
        JsonObject user = call.user();
        String userId = user.get("id").getAsString();
        JsonObject order = OrderEndpoints.order(call);
        if (!is(order, "user_id", userId)) {
            throw new StandInServer.ApiException(404, "订单不存在");
        }
        if (intOf(order, "order_state") != 0) {
            throw new StandInServer.ApiException(400, "订单不是待付款状态");
        }
        double amount = money(num(order, "total_price"));
        String orderId = text(order, "order_id");
        if (call.integer("type", 0) == 1) {
            return text(order, "order_string").isEmpty() ? alipayOrderString(orderId, amount, "草料订单") : text(order, "order_string");
        }
        JsonObject wallet = wallet(call, user);
        checkPassword(call, wallet);
        int grass = intOf(order, "goods_grass");
        int weight = intOf(order, "goods_weight");
        int level = intOf(order, "goods_level");
        String sellerId = text(order, "goods_user_id");
        if (OrderEndpoints.totalAmount(order) > intOf(SellerEndpoints.stockRow(call.state(), sellerId, grass, weight, level), "stock")) {
            throw new StandInServer.ApiException(400, "库存不足");
        }
        charge(call, wallet, amount, "2", "订单支付", orderId);
        SellerEndpoints.moveStock(call.state(), sellerId, grass, weight, level, -OrderEndpoints.totalAmount(order), 2, orderId);
        order.addProperty("order_state", 1);
        order.addProperty("order_pay_type", 0);
        order.addProperty("order_pay_time", UserEndpoints.now());
        return "支付成功";
    }

    private static Object feedback(Call call) {
        JsonObject user = call.user();
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user.get("id").getAsString());
        row.addProperty("content", call.required("content"));
        JsonElement imgs = call.body.get("imgs");
        row.add("imgs", imgs != null && imgs.isJsonArray() ? imgs : new JsonArray());
        row.addProperty("create_time", UserEndpoints.now());
        call.state().insert("feedback", row);
        return "感谢您的反馈";
    }
}
