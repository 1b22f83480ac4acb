/*
 * Runs the sign-in jobs through the app's own screens under Robolectric: log in by SMS code and
 * log out from settings, the rules an SMS code must meet, binding a phone after a WeChat sign-in,
 * and changing the phone from the profile. Each test types into the screens with Screens.type,
 * taps, and then reads the resulting toast, the server's users and sms_codes rows, the logged-in
 * user kept by UserUtils and the push alias saved in shared preferences. Codes are never guessed:
 * sendCode reads the code the server stored for the phone. tapFor clears the toast record before
 * each tap, so a wait for a toast cannot match one left from an earlier step.
 */
package com.jalratra.xc.login;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.event.LoginEvent;
import com.jalratra.xc.module.login.activity.BindPhoneActivity;
import com.jalratra.xc.module.login.activity.ChangePhoneActivity;
import com.jalratra.xc.module.login.activity.LoginActivity;
import com.jalratra.xc.module.login.activity.PlatformCheckLoginActivity;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.mine.activity.InputPhoneActivity;
import com.jalratra.xc.module.mine.activity.SettingActivity;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.module.mine.activity.UserInfoActivity;
import com.jalratra.xc.server.State;
import com.jalratra.xc.utils.UserUtils;
import com.umeng.umverify.view.UMLoginPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 log in / log out, J3 bind phone after WeChat sign-in, J4 change phone: through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Phones and WeChat ids are drawn from this generator, so each run uses new values.
     */
    private static final Random RANDOM = new Random();

    @Test
    public void guardedActionLogsInByPhoneCodeAndSettingsLogsOut() throws Exception {
        // Called only for its effect; the returned server is not kept.
        Screens.server();
        MainActivity main = Screens.mineTab();
        TextView name = main.findViewById(R.id.userNameTv);
        assertEquals("去登陆", name.getText().toString());
        Screens.tap(name);
        LoginActivity host = Screens.build(main, LoginActivity.class);
        UMLoginPageActivity page = Screens.build(host, UMLoginPageActivity.class);

        // One-tap login and WeChat login each fail here with a toast, so the test goes on through
        // the account login, which opens the code login from the host activity.
        Screens.tap(Screens.withText(page.getWindow().getDecorView(), "同意协议并一键登录"));
        assertEquals("一键登录不可用：无法取得运营商认证", ShadowToast.getTextOfLatestToast());
        Screens.tap(page.findViewById(R.id.wxLoginIv));
        assertEquals("未安装微信，请安装后重试！", ShadowToast.getTextOfLatestToast());
        Screens.tap(page.findViewById(R.id.accountLogin));
        PlatformCheckLoginActivity login = Screens.build(host, PlatformCheckLoginActivity.class);

        String phone = freshPhone();
        String code = sendCode(login, phone, R.id.getCodeTv);
        // wrong(code) is always six digits and differs from the real code, so the refusal comes
        // from the code check and not from the code's form.
        Screens.type(login, R.id.codeEt, wrong(code));
        tapFor(login.findViewById(R.id.loginTv), "验证码错误");
        Screens.type(login, R.id.codeEt, code);
        Screens.tap(login.findViewById(R.id.loginTv));
        Screens.waitFor(5000, login::isFinishing);
        // A successful login finishes the code screen and also the host and one-tap pages beneath
        // it.
        assertTrue(host.isFinishing() && page.isFinishing());
        String userId = UserUtils.getInstance().getUserId();
        assertEquals(phone, Screens.server().state().find("users", "id", userId).get("phone").getAsString());
        // Logging in sets the push alias to the user id; logging out removes it, so alias() then
        // returns null.
        assertEquals(userId, alias());
        // A new user's default name is the prefix followed by the phone's last four digits:
        // 13712345678 gives 寻草用户5678.
        assertEquals("寻草用户" + phone.substring(7), name.getText().toString());

        Screens.tap(main.findViewById(R.id.settingTv));
        SettingActivity setting = Screens.build(main, SettingActivity.class);
        Screens.tap(setting.findViewById(R.id.logoutTv));
        // Logout asks for confirmation, and the dialog's yes button carries it out.
        Screens.tap(Screens.shownDialogView().findViewById(R.id.basic_ui_tv_dialog_tip_yes));
        Screens.waitFor(5000, setting::isFinishing);
        assertFalse(UserUtils.getInstance().isLogin());
        assertNull(alias());
        assertEquals("去登陆", name.getText().toString());
    }

    /** A code is good for its phone only, until it expires or is used; a known phone logs in as the same user. */
    @Test
    public void codeIsRefusedForOtherPhoneWhenExpiredOrUsed() throws Exception {
        State state = Screens.server().state();
        PlatformCheckLoginActivity login = Robolectric.buildActivity(PlatformCheckLoginActivity.class).setup().get();
        Screens.tap(login.findViewById(R.id.getCodeTv));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String phone = freshPhone();
        String code = sendCode(login, phone, R.id.getCodeTv);
        // A code issued to one phone is refused when typed with another phone: the server holds no
        // code for the second phone, so the toast asks to get a code first.
        Screens.type(login, R.id.phoneEt, freshPhone());
        Screens.type(login, R.id.codeEt, code);
        tapFor(login.findViewById(R.id.loginTv), "请先获取验证码");
        Screens.type(login, R.id.phoneEt, phone);
        // Setting expires to one millisecond in the past makes the stored code stale without
        // waiting.
        synchronized (state) {
            state.find("sms_codes", "phone", phone).addProperty("expires", System.currentTimeMillis() - 1);
        }
        tapFor(login.findViewById(R.id.loginTv), "验证码已过期，请重新获取");
        code = sendCode(login, phone, R.id.getCodeTv);
        Screens.type(login, R.id.codeEt, code);
        Screens.tap(login.findViewById(R.id.loginTv));
        Screens.waitFor(5000, login::isFinishing);
        String userId = UserUtils.getInstance().getUserId();

        login = Robolectric.buildActivity(PlatformCheckLoginActivity.class).setup().get();
        Screens.type(login, R.id.phoneEt, phone);
        Screens.type(login, R.id.codeEt, code);
        // The code was used by the login above, so a new screen using it again is refused as if no
        // code had been sent.
        tapFor(login.findViewById(R.id.loginTv), "请先获取验证码");
        Screens.type(login, R.id.codeEt, sendCode(login, phone, R.id.getCodeTv));
        Screens.tap(login.findViewById(R.id.loginTv));
        Screens.waitFor(5000, login::isFinishing);
        assertEquals(userId, UserUtils.getInstance().getUserId());
        // Logging in again with the same phone must not create a second user: one row holds the
        // phone, and the user id is unchanged.
        assertEquals(1, state.select("users", u -> u.has("phone") && phone.equals(u.get("phone").getAsString())).size());
    }

    @Test
    public void wechatIdBindsPhoneAndLogsIn() throws Exception {
        State state = Screens.server().state();
        MainActivity main = Screens.mineTab();
        String wxId = "wx-" + RANDOM.nextInt(1000000);
        // start is given the WeChat id, and the bind screen is then built from the intent it
        // started.
        BindPhoneActivity.start(main, wxId);
        BindPhoneActivity bind = Screens.build(main, BindPhoneActivity.class);
        // The sticky login event is cleared first, so the sticky event checked at the end is the
        // one the bind posts.
        EventBus.getDefault().removeStickyEvent(LoginEvent.class);

        Screens.tap(bind.findViewById(R.id.getCodeTv));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A five-digit phone is refused by the format check.
        Screens.type(bind, R.id.phoneEt, "12345");
        tapFor(bind.findViewById(R.id.getCodeTv), "请输入正确的手机号");
        TextView getCode = bind.findViewById(R.id.getCodeTv);
        // Sleeping past one second and then running the main looper lets any countdown tick fire.
        // The button still showing its first label, and still enabled, shows the refused phone
        // started no countdown.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        String phone = freshPhone();
        String code = sendCode(bind, phone, R.id.getCodeTv);
        // A real send starts the countdown: the label switches to the resend form and the button
        // is disabled.
        Screens.waitFor(5000, () -> getCode.getText().toString().startsWith("重新获取("));
        assertFalse(getCode.isEnabled());
        Screens.type(bind, R.id.codeEt, wrong(code));
        tapFor(bind.findViewById(R.id.confirmTv), "验证码错误");
        Screens.type(bind, R.id.codeEt, code);
        Screens.tap(bind.findViewById(R.id.confirmTv));
        Screens.waitFor(5000, bind::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A completed bind finishes the screen, shows the success toast and starts the main
        // activity.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // The server's user row for the WeChat id now carries the phone, and its id is the
        // logged-in user and the push alias.
        JsonObject user = state.find("users", "wechat_id", wxId);
        assertEquals(phone, user.get("phone").getAsString());
        assertEquals(user.get("id").getAsString(), UserUtils.getInstance().getUserId());
        assertEquals(user.get("id").getAsString(), alias());
        assertTrue(EventBus.getDefault().getStickyEvent(LoginEvent.class).isLogin());
        assertEquals("寻草用户" + phone.substring(7), ((TextView) main.findViewById(R.id.userNameTv)).getText().toString());
    }

    @Test
    public void profileChangesPhoneWithCodeSentToTheNewNumber() throws Exception {
        State state = Screens.server().state();
        String oldPhone = freshPhone();
        JsonObject row = new JsonObject();
        row.addProperty("name", "换号用户");
        row.addProperty("phone", oldPhone);
        row.addProperty("auth_status", 0);
        synchronized (state) {
            // insert puts the new id into this same row object, which is read right after; the
            // object is also the one the phone change updates.
            state.insert("users", row);
        }
        Screens.loginAs(row.get("id").getAsString());
        MainActivity main = Screens.mineTab();
        Screens.tap(main.findViewById(R.id.userNameTv));
        UserDetailActivity detail = Screens.build(main, UserDetailActivity.class);
        Screens.settle(detail);
        Screens.tap(Screens.withText(detail.getWindow().getDecorView(), "编辑资料"));
        UserInfoActivity info = Screens.build(detail, UserInfoActivity.class);
        TextView phoneTv = info.findViewById(R.id.phoneTv);
        // The phone is masked as its first three digits, four asterisks and its last four:
        // 13712345678 shows as 137****5678.
        assertEquals(oldPhone.substring(0, 3) + "****" + oldPhone.substring(7), phoneTv.getText().toString());
        Screens.tap(info.findViewById(R.id.phoneLayout));
        InputPhoneActivity input = Screens.build(info, InputPhoneActivity.class);
        assertEquals(oldPhone, ((TextView) input.findViewById(R.id.oldPhoneTv)).getText().toString());
        Screens.tap(Screens.withText(input.getWindow().getDecorView(), "下一步"));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Entering the current phone is refused; only a different number moves on to the code
        // screen.
        Screens.type(input, R.id.phoneEt, oldPhone);
        Screens.tap(Screens.withText(input.getWindow().getDecorView(), "下一步"));
        assertEquals("请输入不同的手机号", ShadowToast.getTextOfLatestToast());
        String newPhone = freshPhone();
        Screens.type(input, R.id.phoneEt, newPhone);
        Screens.tap(Screens.withText(input.getWindow().getDecorView(), "下一步"));

        ChangePhoneActivity change = Screens.build(input, ChangePhoneActivity.class);
        // The code screen sends a code to the new number as soon as it opens, and the test waits
        // for that toast.
        waitToast("验证码已发送");
        JsonObject first = state.find("sms_codes", "phone", newPhone);
        // Asking again sends another code, and the lookup for the phone then yields a different
        // row.
        tapFor(change.findViewById(R.id.cantReceiveCodeTv), "验证码已发送");
        JsonObject second = state.find("sms_codes", "phone", newPhone);
        assertNotSame(first, second);
        tapFor(change.findViewById(R.id.confirmTv), "请输入验证码");
        // If both codes are equal, a code that matches neither is typed; otherwise the first,
        // replaced code is typed, and either must be refused.
        Screens.type(change, R.id.codeEt, first.get("code").getAsString().equals(second.get("code").getAsString())
                ? wrong(second.get("code").getAsString()) : first.get("code").getAsString());
        tapFor(change.findViewById(R.id.confirmTv), "验证码错误");
        Screens.type(change, R.id.codeEt, second.get("code").getAsString());
        Screens.tap(change.findViewById(R.id.confirmTv));
        Screens.waitFor(5000, change::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // Success finishes both the code screen and the phone input screen, and the masked number
        // on the profile screen is updated.
        assertTrue(input.isFinishing());
        assertEquals(newPhone.substring(0, 3) + "****" + newPhone.substring(7), phoneTv.getText().toString());
        // The row held by the test changes too, as does the phone in the stored login.
        assertEquals(newPhone, row.get("phone").getAsString());
        assertEquals(newPhone, UserUtils.getInstance().getLoginBean().getPhone());
    }

    /** Types the phone, taps "get code", waits for the answer and reads the code the server keeps for it. */
    private static String sendCode(Activity screen, String phone, int getCodeId) throws Exception {
        // The phone must be typed before the tap, because the code is looked up by this phone once
        // the sent toast appears.
        Screens.type(screen, R.id.phoneEt, phone);
        tapFor(screen.findViewById(getCodeId), "验证码已发送");
        return Screens.server().state().find("sms_codes", "phone", phone).get("code").getAsString();
    }

    private static void tapFor(View view, String toast) {
        // Clearing the toast record first makes the wait see only a toast raised by this tap, even
        // when the same text was shown before.
        ShadowToast.reset();
        Screens.tap(view);
        waitToast(toast);
    }

    private static void waitToast(String text) {
        // Polls for up to 5000 ms until the latest toast has exactly the given text.
        Screens.waitFor(5000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String wrong(String code) {
        // 000000 maps to 111111, and any other code maps to 000000, so the result never equals the
        // input.
        return code.equals("000000") ? "111111" : "000000";
    }

    private static String freshPhone() {
        // 137 followed by eight zero-padded digits always makes eleven digits: a draw of 4521
        // gives 13700004521.
        return "137" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    private static String alias() {
        // The alias is read back from the app's shared preferences; null means none is set.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .getString("alias", null);
    }
}
