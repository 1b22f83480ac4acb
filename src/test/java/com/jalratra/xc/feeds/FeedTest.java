/*
 * End-to-end Robolectric tests of the two home feeds, run through MainActivity against seeded
 * server state. Feeds seeds users, posts and follows, and the tests then read the same state back
 * to confirm writes such as likes and comment deletion. The recommended test pages to the end,
 * likes a post, opens posts by type and uses the topic popup. The following test covers the
 * empty-follow header, refresh after a follow, and the comment sheet with like, reply, delete and
 * share. A third test shows that a failed later page ends load-more in both feeds. send and
 * indexOf drive the comment input and find rows by title.
 */
package com.jalratra.xc.feeds;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.event.LoginEvent;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.main.fragment.MainFollowFragment;
import com.jalratra.xc.module.main.fragment.MainFragment;
import com.jalratra.xc.module.main.fragment.TabChildFragment;
import com.jalratra.xc.module.main.fragment.TabFragment;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.server.State;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5 the recommended feed by label, J6 the following feed with its comment sheet. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Twenty-five posts are seeded, the fourth a video; the first page shows 20, and load-more
     * continues until every published post in the state is listed.
     */
    @Test
    public void recommendedFeedPagesLikesAndOpensByType() throws Exception {
        State state = Screens.server().state();
        String me = Feeds.user("推荐读者", 0);
        String video = null;
        for (int i = 0; i < 25; i++) {
            // %02d gives each post its own minute, 10:00 to 10:24, and i == 3 is the only video.
            String id = Feeds.post(me, "推荐帖" + i, "推荐测试", i == 3 ? "video" : "img", String.format("2020-02-01 10:%02d:00", i));
            // Keeps the id of the fourth post, the video one, for the detail check further down.
            video = i == 3 ? id : video;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle(main);
        TabFragment tab = Feeds.fragment(main, TabFragment.class, f -> true);
        List<String> labels = new ArrayList<>();
        // The label strip must list the labels table's names in table order.
        state.table("labels").forEach(l -> labels.add(l.get("name").getAsString()));
        assertEquals(labels, Screens.texts(tab.getView().findViewById(R.id.mi)));

        // Several TabChildFragment pages can exist at once; the visible-hint test picks the one on
        // screen.
        TabChildFragment child = Feeds.fragment(main, TabChildFragment.class, f -> f.getUserVisibleHint());
        RecyclerView rv = child.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<DynamicListBean, ?> adapter = (BaseQuickAdapter<DynamicListBean, ?>) rv.getAdapter();
        assertEquals(20, adapter.getData().size());
        Screens.tap(Feeds.row(rv, 0).findViewById(R.id.collectLayout));   // logged out: the login screen
        // The short class name is relative to the app package, hence the leading dot.
        assertEquals(".module.login.activity.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
        Screens.loginAs(me);
        new LoginEvent(true).post();                        // reloads the shown page from page 1
        Screens.settle(main);
        assertEquals(20, adapter.getData().size());
        // The count is taken from state, so seed posts already there are included along with the
        // 25 added here.
        int published = state.select("posts", p -> p.get("auditStatus").getAsInt() == 1).size();
        // With, say, 45 published posts, the rounds go 20 to 40 to 45 and then End; the cap of 20
        // rounds stops a list that never ends from looping forever.
        for (int i = 0; i < 20 && adapter.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.End; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the adapter's full-page check
            adapter.getLoadMoreModule().loadMoreToLoading();   // the list reaches its load-more footer
            Screens.settle(main);
        }
        assertEquals(published, adapter.getData().size());
        // indexOf answers -1 for a missing title, and row then gives null, so a missing post fails
        // the test at findViewById.
        Screens.tap(Feeds.row(rv, indexOf(adapter.getData(), "推荐帖24")).findViewById(R.id.collectLayout));
        // The like is sent asynchronously, so the count is polled for up to 5000 ms until it reads
        // "1".
        Screens.waitFor(5000, () -> "1".equals(((TextView) Feeds.row(rv, indexOf(adapter.getData(), "推荐帖24"))
                .findViewById(R.id.collectCount)).getText().toString()));
        String liked = adapter.getData().get(indexOf(adapter.getData(), "推荐帖24")).getId();
        // The server stores nice_number as the string "1", which is why it is read with
        // getAsString.
        assertEquals("1", state.find("posts", "id", liked).get("nice_number").getAsString());

        rv.scrollToPosition(0);
        // An image post opens DynamicDetailActivity, and a video post opens VideoDetailActivity;
        // each receives the post id as dynamicId.
        Screens.tap(Feeds.row(rv, indexOf(adapter.getData(), "推荐帖24")));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(".module.main.activity.DynamicDetailActivity", detail.getComponent().getShortClassName());
        assertEquals(liked, detail.getStringExtra("dynamicId"));
        Screens.tap(Feeds.row(rv, indexOf(adapter.getData(), "推荐帖3")));
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(".module.main.activity.VideoDetailActivity", detail.getComponent().getShortClassName());
        assertEquals(video, detail.getStringExtra("dynamicId"));

        Screens.tap(tab.getView().findViewById(R.id.topicTab));   // the topic popup leaves out the first label
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> topics = new ArrayList<>();
        // With labels [A, B, C] the expected popup is [#B, #C].
        labels.subList(1, labels.size()).forEach(l -> topics.add("#" + l));
        assertEquals(topics, Screens.texts(popup.getContentView()));
        // The tap goes to the parent of the matching text, its popup row; the started intent must
        // carry the LabelBean of that third label.
        Screens.tap((View) Screens.withText(popup.getContentView(), "#" + labels.get(2)).getParent());
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(labels.get(2), ((LabelBean) topic.getSerializableExtra("data")).getName());
    }

    /**
     * Runs as a fresh user who follows nobody, then follows one author, and checks each
     * comment-sheet action both on screen and in the server state.
     */
    @Test
    public void followingFeedCommentSheetAndShare() throws Exception {
        State state = Screens.server().state();
        String me = Feeds.user("关注读者", 0);
        String author = Feeds.user("关注作者", 0);
        String post = Feeds.post(author, "关注作者的帖子", "关注测试", "img", "2020-03-01 10:00:00");
        Screens.loginAs(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle(main);
        MainFragment home = Feeds.fragment(main, MainFragment.class, f -> true);
        ViewPager pages = home.getView().findViewById(R.id.vpTab);
        Screens.tap(Screens.withText(home.getView().findViewById(R.id.mi), "关注"));
        Screens.settle(main);
        // Tapping "关注" must leave the pager on page 0, the following page.
        assertEquals(0, pages.getCurrentItem());
        MainFollowFragment follow = Feeds.fragment(main, MainFollowFragment.class, f -> true);
        RecyclerView rv = follow.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<DynamicListBean, ?> adapter = (BaseQuickAdapter<DynamicListBean, ?>) rv.getAdapter();
        // With no follows, the list has one header and still shows recommended posts under it;
        // tapping the header turns the pager to page 1.
        assertEquals(1, adapter.getHeaderLayoutCount());       // follows nobody: the empty header, then recommended posts
        assertFalse(adapter.getData().isEmpty());
        Screens.tap(adapter.getHeaderLayout().getChildAt(0));
        assertEquals(1, pages.getCurrentItem());

        // The follow is added to the state after the list has loaded, so only the pull-to-refresh
        // below can bring the author's post in.
        Feeds.follow(me, author);
        Screens.tap(Screens.withText(home.getView().findViewById(R.id.mi), "关注"));
        follow.getView().<SmartRefreshLayout>findViewById(R.id.srl).autoRefresh();   // pull to refresh
        Screens.settle(main);
        // Once the user follows someone, the header is gone and the list holds that author's
        // single post.
        assertEquals(0, adapter.getHeaderLayoutCount());
        assertEquals(1, adapter.getData().size());
        assertEquals(post, adapter.getData().get(0).getId());

        // The row's comment button opens the sheet; the sheet's own comment button then opens the
        // input dialog that send fills in.
        Screens.tap(Feeds.row(rv, 0).findViewById(R.id.commentTv));
        View sheet = Screens.shownDialogView();
        assertTrue(Screens.texts(sheet).contains("共0条评论"));
        Screens.tap(sheet.findViewById(R.id.commentTv));
        send("第一条评论");
        Screens.settle(main);
        RecyclerView comments = sheet.findViewById(R.id.commentList);
        List<String> shown = Screens.texts(sheet);
        assertTrue(shown.toString(), shown.contains("共1条评论") && shown.contains("第一条评论"));
        // Besides the sheet, the feed row's comment count must also move to "1".
        assertEquals("1", ((TextView) Feeds.row(rv, 0).findViewById(R.id.commentTv)).getText().toString());

        Screens.tap(Feeds.row(comments, 0).findViewById(R.id.collectLayout));   // like a comment (niceType 1)
        Screens.settle(main);
        // The comment is found by its content, and its stored nice_number must read "1" after the
        // tap.
        JsonObject comment = state.find("comments", "content", "第一条评论");
        assertEquals("1", comment.get("nice_number").getAsString());
        assertTrue(Screens.texts(Feeds.row(comments, 0)).contains("1"));

        Feeds.row(comments, 0).performLongClick();          // long press -> reply: the reply shows in this post's sheet
        Screens.settle(main);
        View menu = Screens.shownDialogView();
        // The delete entry is visible because the comment belongs to the logged-in user.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.deleteTv).getVisibility());
        Screens.tap(menu.findViewById(R.id.replyTv));
        send("长按回复");
        Screens.settle(main);
        shown = Screens.texts(sheet);
        // The count of 2 includes the reply, which is shown as a reply to the commenter's name.
        assertTrue(shown.toString(), shown.contains("共2条评论") && shown.contains("回复 关注读者：长按回复"));

        Feeds.row(comments, 0).performLongClick();          // delete own top comment with its replies
        Screens.settle(main);
        Screens.tap(Screens.shownDialogView().findViewById(R.id.deleteTv));
        // Deleting asks for confirmation; the yes button of that dialog is tapped.
        Screens.tap(Screens.shownDialogView().findViewById(R.id.basic_ui_tv_dialog_tip_yes));
        Screens.settle(main);
        assertTrue(Screens.texts(sheet).contains("共0条评论"));
        // No comment row for the post is left in the state, so the reply was removed along with
        // its top comment.
        assertTrue(state.select("comments", c -> c.get("home_id").getAsString().equals(post)).isEmpty());

        Screens.tap(Feeds.row(rv, 0).findViewById(R.id.shareIv));
        View share = Screens.shownDialogView();
        assertTrue(Screens.texts(share).contains("微信好友"));
        Screens.tap(share.findViewById(R.id.shareToWx));    // the WeChat SDK finds no WeChat; the sheet closes
        Screens.settle(main);
        // A null dialog view means the share sheet closed after the WeChat tap.
        assertTrue(Screens.shownDialogView() == null);
    }

    /** A failed later page ends the load-more spinner in both feeds (a failed first page shows the error view). */
    @Test
    public void failedLaterPageStopsLoadingMore() throws Exception {
        // 22 posts by a followed author give both feeds more than one page: 20 on the first and 2
        // on the second.
        String me = Feeds.user("翻页读者", 0);
        String author = Feeds.user("翻页作者", 0);
        Feeds.follow(me, author);
        for (int i = 0; i < 22; i++) {
            Feeds.post(author, "翻页帖" + i, "翻页测试", "img", String.format("2020-04-01 10:%02d:00", i));
        }
        Screens.loginAs(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle(main);
        Screens.tap(Screens.withText(Feeds.fragment(main, MainFragment.class, f -> true).getView().findViewById(R.id.mi), "关注"));
        Screens.settle(main);
        TabChildFragment child = Feeds.fragment(main, TabChildFragment.class, f -> f.getUserVisibleHint());
        MainFollowFragment follow = Feeds.fragment(main, MainFollowFragment.class, f -> true);
        // Both fragments implement MainView, so each gets the same check: put load-more into
        // loading, report a failure, and expect Fail.
        for (com.jalratra.xc.module.main.view.MainView view : new com.jalratra.xc.module.main.view.MainView[]{child, follow}) {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((androidx.fragment.app.Fragment) view).getView()
                    .<RecyclerView>findViewById(R.id.recyclerView).getAdapter();
            assertEquals(20, adapter.getData().size());
            adapter.getLoadMoreModule().loadMoreToLoading();
            // The failure is reported by calling the view method directly with 400 and a message,
            // not by failing a request on the server.
            view.getListFailed(400, "服务器繁忙");
            assertEquals(LoadMoreStatus.Fail, adapter.getLoadMoreModule().getLoadMoreStatus());
        }
    }

    /**
     * Fills in and confirms whichever dialog is shown at the time of the call, so the dialog that
     * opens the input must be tapped first.
     */
    private static void send(String text) {
        View edit = Screens.shownDialogView();
        ((EditText) edit.findViewById(R.id.commentEt)).setText(text);
        Screens.tap(edit.findViewById(R.id.confirmTv));
    }

    /**
     * Linear scan by title that answers the first match, or -1 when no row has that title.
     */
    private static int indexOf(List<DynamicListBean> list, String title) {
        for (int i = 0; i < list.size(); i++) {
            if (title.equals(list.get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }
}
