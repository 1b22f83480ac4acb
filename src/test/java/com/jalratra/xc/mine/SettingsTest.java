/*
 * Walks every screen reached from settings in one Robolectric test. It covers unbinding and
 * rebinding WeChat, the push switch, the autoplay switch and cache clearing, feedback with
 * pictures, the about page, WebActivity loading either a URL or inline HTML, and a help-center
 * question. Every screen is opened from the same SettingActivity, so the server state from earlier
 * steps, such as the removed wechat_id, carries over into later ones.
 */
package com.jalratra.xc.mine;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.mine.activity.*;
import com.jalratra.xc.utils.SettingUtils;
import com.jalratra.xc.utils.UserUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J31: settings -> account security, notifications, common use, feedback, about; help center and WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {


    @Test
    public void settingsScreens() throws Exception {
        String me = Mine.freshUser("设置用户", 0);
        JsonObject user = Mine.state().find("users", "id", me);
        // The shared state is changed while holding its own monitor, so this edit does not
        // interleave with other code that locks the same object.
        synchronized (Mine.state()) {
            user.addProperty("wechat_id", "wx-mine-" + me);
        }
        // The local login bean is marked as WeChat-bound to match the wechat_id just put on the
        // server. The security screen then offers to unbind, and the server has a binding to
        // remove.
        LoginBean bean = UserUtils.getInstance().getLoginBean();
        bean.setWechatAuthState(1);
        UserUtils.getInstance().update(bean);
        MainActivity main = Screens.mineTab();
        SettingActivity setting = Mine.open(main, R.id.settingTv, SettingActivity.class);

        AccountSecurityActivity security = Mine.open(setting, R.id.accountSecurityTv, AccountSecurityActivity.class);
        // subList(2, 7) skips the first two texts. The phone is masked as 139**** plus the last
        // four characters of the user id; for example, an id ending in 0042 shows as 139****0042.
        assertEquals(List.of("手机号", "139****" + me.substring(me.length() - 4), "更换", "微信", "解绑"), Mine.shown(security).subList(2, 7));
        Screens.tap(security.findViewById(R.id.bindWxTv));
        // A successful unbind finishes the security screen, so the test reopens it to see the
        // rebind option.
        Screens.waitFor(10000, security::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertFalse(user.has("wechat_id"));
        security = Mine.open(setting, R.id.accountSecurityTv, AccountSecurityActivity.class);
        assertTrue(Mine.shown(security).contains("绑定"));
        Screens.tap(security.findViewById(R.id.bindWxTv));
        // With the binding gone, tapping the same view tries to bind. WeChat is not installed
        // under Robolectric, so only the install prompt appears.
        assertEquals("未安装微信，请安装后重试！", ShadowToast.getTextOfLatestToast());

        NotifySettingActivity notify = Mine.open(setting, R.id.notifySettingTv, NotifySettingActivity.class);
        assertTrue(((CompoundButton) notify.findViewById(R.id.notifySwitch)).isChecked());
        Screens.tap(notify.findViewById(R.id.notifySwitch));
        // The switch starts checked, so one tap turns notifications off and stops JPush.
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));

        // Writing 5000 bytes into the cache directory makes the cache size non-zero, so it is
        // shown in KB before clearing and as 0K afterwards.
        Files.write(new File(setting.getCacheDir(), "junk.bin").toPath(), new byte[5000]);
        CommonUseActivity common = Mine.open(setting, R.id.commonUseTv, CommonUseActivity.class);
        boolean autoplay = SettingUtils.getInstance().isWifiAutoPlayVideo();
        Screens.tap(common.findViewById(R.id.autoPlayVideoSwitch));
        assertEquals(!autoplay, SettingUtils.getInstance().isWifiAutoPlayVideo());
        assertTrue(Mine.shown(common).stream().anyMatch(t -> t.endsWith("KB")));
        Screens.tap(common.findViewById(R.id.rlCacheLayout));
        Screens.tap(Screens.withText(Screens.shownDialogView(), "确定"));
        assertTrue(Screens.settle(common).contains("0K"));

        FeedBackActivity feedback = Mine.open(setting, R.id.feedBackTv, FeedBackActivity.class);
        // An empty feedback text is refused before anything is sent.
        Screens.tap(feedback.findViewById(R.id.submitTv));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedBackEt)).setText("希望增加燕麦草分类");
        RecyclerView images = feedback.findViewById(R.id.imageList);
        Screens.tap(images.getChildAt(0));
        assertTrue(Screens.started(feedback).getComponent().getClassName().contains("PictureSelector"));
        LocalMedia galleryOnly = new LocalMedia();     // Android 10+: only a content URI, no private copy
        galleryOnly.setId(37339);
        galleryOnly.setPath("content://media/external/images/media/37339");
        galleryOnly.setMimeType("image/png");
        // The content resolver is given a few bytes for this URI, so the upload can read the image
        // through the resolver although the media has no file path.
        shadowOf(feedback.getContentResolver()).registerInputStream(Uri.parse(galleryOnly.getPath()), new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        PictureSelectionConfig.listener.onResult(List.of(Mine.picture(), Mine.picture(), galleryOnly));
        // The counter shows characters typed out of 200: "希望增加燕麦草分类" has nine characters, giving
        // "(9/200)".
        assertTrue(Screens.settle(feedback).contains("(9/200)"));
        Screens.tap(feedback.findViewById(R.id.submitTv));
        Screens.waitFor(10000, feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = Mine.state().find("feedback", "user_id", me);
        assertEquals("希望增加燕麦草分类", sent.get("content").getAsString());
        // All three pictures reach the server, including the one that has only a content URI.
        assertEquals(3, sent.getAsJsonArray("imgs").size());

        AboutActivity about = Mine.open(setting, R.id.aboutTv, AboutActivity.class);
        assertTrue(Mine.shown(about).contains("V1.0.0"));
        WebActivity web = Mine.open(about, R.id.privacyProtocolLayout, WebActivity.class);
        assertTrue(Mine.shown(web).contains("用户协议及隐私政策"));
        // The privacy page loads a remote https URL, not inline data.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("https://"));
        Intent html = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("title", "公告").putExtra("content", "<p>你好</p>");
        // Built directly with title and content extras, WebActivity renders the content as HTML
        // through loadDataWithBaseURL instead of loading a URL.
        web = Robolectric.buildActivity(WebActivity.class, html).setup().get();
        assertEquals("<p>你好</p>", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

        // The help center is opened from the main screen, not from settings.
        HelpCenterActivity help = Mine.open(main, R.id.helpCenterTv, HelpCenterActivity.class);
        Screens.tap(help.findViewById(R.id.relatedQuestionTv));
        Intent page = Screens.started(help);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("订单相关问题", page.getStringExtra("title"));
    }
}
