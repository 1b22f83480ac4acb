/*
 * Serves the app's account calls against the tables of the shared State. sendCode keeps one
 * six-digit code per phone in sms_codes, and useCode consumes it before phone login, phone binding
 * or a phone change goes ahead. userByPhone creates a user, with a welcome system message, for a
 * phone it has not seen, and loginBean copies the public fields out for the reply. Each failure is
 * a StandInServer.ApiException carrying a status and a message shown to the user.
 */
package com.jalratra.xc.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in server: the account endpoints (SMS code, phone and WeChat login, bind phone, change phone, logout,
 * profile update, WeChat bind) and home/findUser. Codes are kept in table sms_codes {phone, code, expires}.
 */
final class UserEndpoints {
    static final long CODE_LIFE_MILLIS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private UserEndpoints() {
    }

    static void register(StandInServer server) {
        server.register("user/loginPhoneVerify", UserEndpoints::sendCode);
        server.register("user/login", UserEndpoints::login);
        server.register("user/loginThirdparty", UserEndpoints::bindPhoneLogin);
        server.register("user/updateUserPhone", UserEndpoints::changePhone);
        // Logout here returns an empty object and changes no stored state, so any session the
        // client holds is not ended on this side.
        server.register("user/loginExit", call -> new JsonObject());
        server.register("user/updateUser", UserEndpoints::updateUser);
        server.register("user/bindOrDelThird", UserEndpoints::bindOrDelThird);
        server.register("home/findUser", UserEndpoints::findUser);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A 6-digit code for the phone, valid for 5 minutes; a new one replaces the old one. */
    private static Object sendCode(Call call) {
        String phone = checkPhone(call.str("phone"));
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        call.state().table("sms_codes").removeIf(r -> phone.equals(r.get("phone").getAsString()));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("code", code);
        row.addProperty("expires", System.currentTimeMillis() + CODE_LIFE_MILLIS);
        call.state().table("sms_codes").add(row);
        // The code is only printed to standard output, not sent by SMS, so a tester reads it from
        // the server console.
        System.out.println("[SMS stand-in] code for " + phone + ": " + code);
        return "验证码已发送";
    }

    private static String checkPhone(String phone) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw new StandInServer.ApiException(400, "请输入正确的手机号");
        }
        return phone.trim();
    }

    /** Checks the code sent to the phone and uses it up; refuses a wrong, missing or expired one. */
    private static void useCode(Call call, String phone, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw new StandInServer.ApiException(400, "请输入验证码");
        }
        JsonObject row = call.state().find("sms_codes", "phone", phone);
        if (row == null) {
            throw new StandInServer.ApiException(400, "请先获取验证码");
        }
        if (row.get("expires").getAsLong() < System.currentTimeMillis()) {
            call.state().table("sms_codes").remove(row);
            throw new StandInServer.ApiException(400, "验证码已过期，请重新获取");
        }
        if (!row.get("code").getAsString().equals(code.trim())) {
            throw new StandInServer.ApiException(400, "验证码错误");
        }
        call.state().table("sms_codes").remove(row);
    }

    /** loginType "phone": data "phone,code" (a new phone makes a new user); "wechat": data = unionid (404 unknown). */
    private static Object login(Call call) {
        String type = call.str("loginType");
        String data = call.str("data");
        if ("wechat".equals(type)) {
            if (data == null || data.isEmpty()) {
                throw new StandInServer.ApiException(400, "微信授权失败");
            }
            JsonObject user = call.state().find("users", "wechat_id", data);
            if (user == null) {
                throw new StandInServer.ApiException(404, "该微信未绑定手机号");
            }
            return loginBean(user);
        }
        if (!"phone".equals(type)) {
            throw new StandInServer.ApiException(400, "不支持的登录方式");
        }
        String[] parts = data == null ? new String[0] : data.split(",", 2);
        String phone = checkPhone(parts[0]);
        useCode(call, phone, parts.length < 2 ? null : parts[1]);
        return loginBean(userByPhone(call, phone));
    }

    /** Binds the phone (checked by code) to a WeChat id and logs that user in. */
    private static Object bindPhoneLogin(Call call) {
        String wechatId = call.required("thirdpartyId");
        String phone = checkPhone(call.str("phone"));
        useCode(call, phone, call.str("verifyCode"));
        JsonObject user = userByPhone(call, phone);
        for (JsonObject other : call.state().select("users", u -> u.has("wechat_id") && wechatId.equals(u.get("wechat_id").getAsString()))) {
            other.remove("wechat_id");
        }
        user.addProperty("wechat_id", wechatId);
        return loginBean(user);
    }

    private static Object changePhone(Call call) {
        JsonObject user = call.user();
        String phone = checkPhone(call.str("phone"));
        JsonObject owner = call.state().find("users", "phone", phone);
        if (owner != null && owner != user) {
            throw new StandInServer.ApiException(400, "该手机号已被其他账号使用");
        }
        useCode(call, phone, call.str("verifyCode"));
        user.addProperty("phone", phone);
        return "更新成功";
    }

    /** Takes every profile field that is sent; the phone changes only through updateUserPhone. */
    private static Object updateUser(Call call) {
        JsonObject user = call.user();
        if (call.str("name") != null && call.str("name").trim().isEmpty()) {
            throw new StandInServer.ApiException(400, "昵称不能为空");
        }
        for (String key : new String[]{"photo", "name", "province", "city", "area", "signature"}) {
            if (call.str(key) != null) {
                user.addProperty(key, call.str(key));
            }
        }
        if (call.str("sex") != null) {
            user.addProperty("sex", call.integer("sex", 0));
        }
        if (call.str("pushSwitch") != null) {
            user.addProperty("push_switch", call.integer("pushSwitch", 1));
        }
        return "修改成功";
    }

    /** type 1 binds the WeChat id tId, type 0 unbinds. */
    private static Object bindOrDelThird(Call call) {
        JsonObject user = call.user();
        if (call.integer("type", 0) == 1) {
            String wechatId = call.required("tId");
            JsonObject other = call.state().find("users", "wechat_id", wechatId);
            if (other != null && other != user) {
                throw new StandInServer.ApiException(400, "该微信已绑定其他账号");
            }
            user.addProperty("wechat_id", wechatId);
            return "绑定成功";
        }
        user.remove("wechat_id");
        return "解绑成功";
    }

    /** A profile as UserInfoBean reads it: clientUserId is the user shown (default: the caller), userId the caller. */
    private static Object findUser(Call call) {
        String me = call.str("userId");
        String target = call.str("clientUserId") == null || call.str("clientUserId").isEmpty() ? me : call.str("clientUserId");
        JsonObject user = call.state().find("users", "id", target);
        if (user == null) {
            throw new StandInServer.ApiException(404, "用户不存在");
        }
        State state = call.state();
        JsonObject info = new JsonObject();
        info.addProperty("id", Long.parseLong(target));
        info.addProperty("user_id", Long.parseLong(target));
        for (String key : new String[]{"name", "photo", "signature"}) {
            info.add(key, user.get(key));
        }
        int fans = state.select("follows", f -> target.equals(f.get("follow_user_id").getAsString())).size();
        int follows = state.select("follows", f -> target.equals(f.get("user_id").getAsString())).size();
        int posts = 0;
        int liked = 0;
        for (JsonObject post : state.select("posts", p -> target.equals(p.get("user_id").getAsString()))) {
            if (target.equals(me) || post.get("auditStatus").getAsInt() == 1) {
                posts++;
            }
            liked += Integer.parseInt(post.get("nice_number").getAsString());
        }
        info.addProperty("fansNumber", String.valueOf(fans));
        info.addProperty("followNumber", String.valueOf(follows));
        info.addProperty("homeNumber", String.valueOf(posts));
        info.addProperty("niceNumber", String.valueOf(liked));
        info.addProperty("sumNumber", String.valueOf(liked));
        info.addProperty("isFollow", HomeEndpoints.follows(state, me, target) ? 1 : 0);
        info.addProperty("auth_status", user.get("auth_status").getAsInt());
        info.addProperty("has_password", user.has("has_password") && user.get("has_password").getAsInt() == 1 ? 1 : 2);
        return info;
    }

    /** The user with this phone; a new phone becomes a new user (with a welcome system message). */
    static JsonObject userByPhone(Call call, String phone) {
        JsonObject user = call.state().find("users", "phone", phone);
        if (user != null) {
            return user;
        }
        user = new JsonObject();
        user.addProperty("id", call.state().newId());
        user.addProperty("name", "寻草用户" + phone.substring(7));
        user.addProperty("phone", phone);
        user.addProperty("photo", "");
        user.addProperty("signature", "");
        user.addProperty("sex", 0);
        user.addProperty("province", "");
        user.addProperty("city", "");
        user.addProperty("area", "");
        user.addProperty("auth_status", 0);
        user.addProperty("has_password", 0);
        user.addProperty("push_switch", 1);
        user.addProperty("create_time", now());
        call.state().insert("users", user);
        JsonObject welcome = new JsonObject();
        welcome.addProperty("user_id", user.get("id").getAsString());
        welcome.addProperty("msg", "欢迎加入寻草");
        welcome.addProperty("content", "在这里分享你的牧草，关注感兴趣的话题和草友。");
        welcome.addProperty("create_time", now());
        call.state().insert("system_msgs", welcome);
        return user;
    }

    /** The user as LoginBean reads it (no private fields such as the WeChat id). */
    static JsonObject loginBean(JsonObject user) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "name", "photo", "phone", "sex", "signature", "province", "city", "area",
                "auth_status", "has_password", "push_switch", "lastUsePackId"}) {
            if (user.has(key)) {
                bean.add(key, user.get(key));
            }
        }
        bean.addProperty("wechatAuthState", user.has("wechat_id") ? 1 : 0);
        return bean;
    }
}
