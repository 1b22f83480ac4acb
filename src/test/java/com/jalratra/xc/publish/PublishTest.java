/*
 * Drives the publish screen end to end under Robolectric against the server reached through
 * Screens.server(), and the assertions read that server's stored rows back. Each test signs in a
 * newly inserted user from newUser, fills the screen through its views and dialogs, then checks
 * toasts, the stored post row and what the feeds return through XCApi. Media reach the screen in
 * one of two ways: through the gallery's static result listener after the home tab's media icon,
 * or through open, which wraps files that png and file write into the app cache. Uploaded files
 * are fetched back by fetch and compared byte for byte with those files.
 */
package com.jalratra.xc.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.http.XCApi;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.main.activity.PublishActivity;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.utils.UserUtils;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: publish a post from the home tab's media icon; save a draft; the checks and the failure path of the screen. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Covers the full path: media icon, gallery result with two images, two topics, a grass type,
     * a searched place, then publish. It then checks the stored row, the uploaded bytes, the
     * profile count and the recommended feed.
     */
    @Test
    public void publishFromHomeTabShowsInProfileAndFeed() throws Exception {
        String me = newUser();
        // Location permission is granted up front because the place picker behind cityTv needs a
        // location fix to list nearby places.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle(main);
        TextView dynamicTv = main.findViewById(R.id.dynamicTv);
        Screens.tap(main.findViewById(R.id.action_bar_fixed_magic_indicator_iv_media));
        // The media icon starts the gallery activity, which is checked by class but never run; the
        // picks are delivered through its listener below.
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureSelectorWeChatStyleActivity.class.getName(), gallery.getComponent().getClassName());
        File a = png("a.png", 30, 40);
        File b = png("b.png", 50, 20);
        // PictureSelectionConfig.listener is static and holds the callback registered when the
        // gallery was launched. Calling onResult with two PNG entries plays the user's selection,
        // after which MainActivity starts PublishActivity.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(media(a, "image/png"), media(b, "image/png"))));
        // The next started intent carries the picked media, and building PublishActivity from it
        // is how the screen receives them.
        PublishActivity pub = Robolectric.buildActivity(PublishActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screens.settle(pub);
        assertEquals(3, ((RecyclerView) pub.findViewById(R.id.placeholderRv)).getAdapter().getItemCount());   // 2 + add cell

        ((EditText) pub.findViewById(R.id.titleEt)).setText("新收燕麦草到货");
        ((EditText) pub.findViewById(R.id.contentEt)).setText("颜色青绿，欢迎来看");
        Screens.tap(pub.findViewById(R.id.topicPrefix));                     // topics: 燕麦草 and 寻草开箱 (推荐 is dropped)
        View dialog = Screens.shownDialogView();
        // Rows 1 and 3 are later stored as ids 2 and 4 with their names. Closing the dialog joins
        // the chosen names with three spaces in topicPrefix.
        rowOf(dialog, 1).performClick();
        rowOf(dialog, 3).performClick();
        dialog.findViewById(R.id.closeIv).performClick();
        assertEquals("燕麦草   寻草开箱", ((TextView) pub.findViewById(R.id.topicPrefix)).getText().toString());

        // The choices are stored as zero-based positions: tab 1 gives goods_grass 1, the third
        // weight option gives goods_weight 2 and the second condition gives goods_level 1, as the
        // assertion on the stored row shows.
        Screens.tap(pub.findViewById(R.id.grassTypeTv));                     // 鲜草, third weight level, AAA
        dialog = Screens.shownDialogView();
        ((TabLayout) dialog.findViewById(R.id.tabLayout)).getTabAt(1).select();
        dialog.findViewById(R.id.levelThreeLayout).performClick();
        dialog.findViewById(R.id.conditionLevelTwoTv).performClick();
        dialog.findViewById(R.id.confirmTv).performClick();

        Screens.tap(pub.findViewById(R.id.cityTv));                          // nearby places, filtered by a keyword
        // The place dialog is found by its visible locationLayout, because another dialog can be
        // showing at the same time.
        View places = shown(R.id.locationLayout);
        RecyclerView list = places.findViewById(R.id.topicList);
        // Rows arrive asynchronously, so waiting for more than five ensures the nearby search has
        // answered before the order of the first two rows is checked.
        Screens.waitFor(3000, () -> list.getAdapter().getItemCount() > 5);
        assertEquals(Arrays.asList("赤峰市", "罕山广场"), Screens.texts(list).subList(0, 2));   // the city row, then nearest first
        ((EditText) places.findViewById(R.id.searchEt)).setText("医院");
        // Settling lets the keyword filter run, after which the list holds the single matching
        // place plus the adapter's end-of-list row.
        Screens.settle(pub);
        assertEquals(Arrays.asList("阿鲁科尔沁旗人民医院", "No more data"), Screens.texts(list));
        // rowOf works here too because the place dialog reuses the topicList id for its rows.
        rowOf(places, 0).performClick();
        assertEquals("阿鲁科尔沁旗人民医院", ((TextView) pub.findViewById(R.id.cityTv)).getText().toString());

        // The activity finishing signals that the post was sent, and the success toast is checked
        // after that.
        Screens.tap(pub.findViewById(R.id.publishTv));
        Screens.waitFor(5000, pub::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功"));

        // The stored row is looked up by its title, and its user_id must be the user newUser
        // created.
        JsonObject post = Screens.server().state().find("posts", "title", "新收燕麦草到货");
        assertEquals(me, post.get("user_id").getAsString());
        assertEquals("[{\"id\":\"2\",\"name\":\"燕麦草\"},{\"id\":\"4\",\"name\":\"寻草开箱\"}]", post.get("label_names").toString());
        assertEquals("阿鲁科尔沁旗人民医院", post.get("address").getAsString());
        assertEquals(Arrays.asList(1, 2, 1), Arrays.asList(post.get("goods_grass").getAsInt(), post.get("goods_weight").getAsInt(), post.get("goods_level").getAsInt()));
        String img0 = post.getAsJsonArray("imgs").get(0).getAsString();
        // Image a is 30 by 40 pixels, so its URL must end with those dimensions as query
        // parameters; the message argument prints the URL if it does not.
        assertTrue(img0, img0.endsWith("?width=30&height=40"));
        // The fetched bytes must equal the files png wrote, so the upload passes the images
        // through unchanged.
        assertArrayEquals(Files.readAllBytes(a.toPath()), fetch(img0));
        assertArrayEquals(Files.readAllBytes(b.toPath()), fetch(post.getAsJsonArray("imgs").get(1).getAsString()));

        Screens.waitFor(3000, () -> dynamicTv.getText().toString().equals("1\n动态"));   // the profile heard PublishSuccessEvent
        // A new MainActivity loads the recommended feed from scratch, and settle returns the
        // screen's text, which must include the new title.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.settle(again).contains("新收燕麦草到货"));              // in the recommended feed
    }

    /**
     * Saves a video as a draft instead of publishing it. The row is stored with auditStatus 0 and
     * img_type video, is absent from the recommended feed, and still heads the author's own list.
     */
    @Test
    public void savedVideoDraftStaysOutOfTheFeeds() throws Exception {
        String me = newUser();
        // A few fixed bytes suffice, since the upload is compared byte for byte and never played.
        File video = file("clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        PublishActivity pub = open(media(video, "video/mp4"));
        // A video fills the grid alone, so the count is 1 with no add cell.
        assertEquals(1, ((RecyclerView) pub.findViewById(R.id.placeholderRv)).getAdapter().getItemCount());  // one video, no add cell
        ((EditText) pub.findViewById(R.id.titleEt)).setText("草场视频草稿");
        Screens.tap(pub.findViewById(R.id.save));
        Screens.waitFor(5000, pub::isFinishing);

        JsonObject post = Screens.server().state().find("posts", "title", "草场视频草稿");
        assertEquals(0, post.get("auditStatus").getAsInt());
        assertEquals("video", post.get("img_type").getAsString());
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(post.getAsJsonArray("imgs").get(0).getAsString()));
        assertFalse(feedTitles().contains("草场视频草稿"));
        // With both userId and clientUserId set to the author, the draft comes back at index 0 of
        // the first page of 20.
        Map<String, Object> body = new HashMap<>();
        body.put("userId", me);
        body.put("clientUserId", me);
        assertEquals("草场视频草稿", XCApi.api().getDynamicList(1, 20, body).blockingFirst().getData().getList().get(0).getTitle());
    }

    /**
     * Covers the checks that block the upload before it starts, the three-topic limit, a failed
     * location fix, a refused save and then a successful retry. The post count taken first proves
     * that no row is written until the last save.
     */
    @Test
    public void checksStopBeforeUploadAndAFailureLeavesBothButtonsUsable() throws Exception {
        String me = newUser();
        int posts = Screens.server().state().table("posts").size();
        // With no media at all, the screen refuses to publish even though a title is set.
        PublishActivity empty = open();
        ((EditText) empty.findViewById(R.id.titleEt)).setText("没有图片");
        Screens.tap(empty.findViewById(R.id.publishTv));
        assertTrue(ShadowToast.showedToast("您没有内容可以提交～"));

        File photo = png("c.png", 20, 20);
        PublishActivity pub = open(media(photo, "image/png"));
        ((EditText) pub.findViewById(R.id.titleEt)).setText("   ");
        Screens.tap(pub.findViewById(R.id.publishTv));
        assertTrue(ShadowToast.showedToast("请填写标题～"));

        Screens.tap(pub.findViewById(R.id.topicPrefix));                     // at most three topics
        View dialog = Screens.shownDialogView();
        // Clicking rows 0 to 3 tries to add a fourth topic, which is refused with the limit toast.
        for (int i = 0; i < 4; i++) {
            rowOf(dialog, i).performClick();
        }
        assertTrue(ShadowToast.showedToast("最多可选择三个话题"));
        dialog.findViewById(R.id.closeIv).performClick();
        // None of the refused steps stored a post.
        assertEquals(posts, Screens.server().state().table("posts").size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The property turns location off for this one tap and is cleared right after, so later
        // code gets a fix again while cityTv keeps the failure text.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "off");     // no location fix: no place
        Screens.tap(pub.findViewById(R.id.cityTv));
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        assertEquals("获取位置信息失败", ((TextView) pub.findViewById(R.id.cityTv)).getText().toString());
        ((EditText) pub.findViewById(R.id.titleEt)).setText("重试草稿");
        // Logging in with an id the server does not know makes the next upload fail with the
        // sign-in toast.
        UserUtils.getInstance().login(new Gson().fromJson("{id:'no-such-user'}", LoginBean.class));
        Screens.tap(pub.findViewById(R.id.save));                            // the server refuses the upload
        Screens.waitFor(5000, () -> ShadowToast.showedToast("请先登录"));
        // After the failure, both save and publish stay enabled so the same screen can retry.
        assertTrue(pub.findViewById(R.id.save).isEnabled());
        assertTrue(pub.findViewById(R.id.publishTv).isEnabled());
        // Restoring the real session lets the same screen save, and exactly one row is added.
        Screens.loginAs(me);                                                 // signed in again: saving works
        Screens.tap(pub.findViewById(R.id.save));
        Screens.waitFor(5000, pub::isFinishing);
        assertEquals(posts + 1, Screens.server().state().table("posts").size());
        // Because the location failed, the saved address is an empty string rather than the
        // failure text shown in cityTv.
        assertEquals("", Screens.server().state().find("posts", "title", "重试草稿").get("address").getAsString());
    }

    // ---- helpers ----

    /** A fresh user of the stand-in server (a copy of seed user 2), logged in. */
    private static String newUser() throws Exception {
        // deepCopy leaves seed user 2 unchanged. The copy gets a new id, and its name and phone
        // are derived from that id so they differ from the seed's.
        JsonObject user = Screens.server().state().find("users", "id", "2").deepCopy();
        String id = Screens.server().state().newId();
        user.addProperty("id", id);
        user.addProperty("name", "发布者" + id);
        user.addProperty("phone", "139" + id);
        Screens.server().state().insert("users", user);
        // Signs in as the new user so that every post the test makes belongs to it.
        Screens.loginAs(id);
        return id;
    }

    /** PublishActivity as PublishActivity.start opens it with the picked media. */
    private static PublishActivity open(LocalMedia... picked) {
        // A plain Activity hosts the start call, and Screens.next then builds the PublishActivity
        // it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // When nothing is picked, null is passed rather than an empty list.
        PublishActivity.start(host, picked.length == 0 ? null : new ArrayList<>(Arrays.asList(picked)));
        return Screens.next(host, PublishActivity.class);
    }

    /** The showing dialog that has a view with this id (the place list sits under the loading dialog). */
    private static View shown(int id) {
        // Returns the decor view of the first showing dialog whose view with this id is visible,
        // or null when no dialog matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null && dialog.findViewById(id).getVisibility() == View.VISIBLE) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    private static View rowOf(View dialog, int position) {
        RecyclerView rv = dialog.findViewById(R.id.topicList);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws unless the position is on screen.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> feedTitles() {
        Map<String, Object> body = new HashMap<>();
        // Asks for one page of up to 500 posts, filtered by the recommended label.
        body.put("labelNames", "推荐");
        List<String> titles = new ArrayList<>();
        for (DynamicListBean bean : XCApi.api().getRecommendList(1, 500, body).blockingFirst().getData().getList()) {
            titles.add(bean.getTitle());
        }
        return titles;
    }

    private static LocalMedia media(File file, String mimeType) {
        // Path and real path both hold the absolute file path, and the size is read from the file
        // itself.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        media.setSize(file.length());
        return media;
    }

    private static File png(String name, int w, int h) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a blank RGB image of w by h pixels as PNG; these dimensions are what the upload
        // URL reports.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes the given bytes as they are, for media that need no valid image encoding.
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        // Stored URLs may carry a {base} placeholder. It is replaced with the server's base URL,
        // and the response is read whole.
        try (InputStream in = new URL(url.replace("{base}", Screens.server().baseUrl())).openStream()) {
            return in.readAllBytes();
        }
    }
}
