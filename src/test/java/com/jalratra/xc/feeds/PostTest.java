/*
 * Drives the app's search, image and video post detail, topic detail and user profile screens
 * under Robolectric and checks both what they show and what lands in the server's tables. Each
 * test seeds users, posts or goods through the Feeds helpers, logs in through Screens, then moves
 * from screen to screen by tapping views and building the activity each tap started. The search
 * helper builds the main activity into the shared field, and the open helper continues from a
 * search result, so most tests begin with search followed by open. The assertions read text,
 * adapter data and rows of the server state.
 */
package com.jalratra.xc.feeds;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.module.home.activity.SearchActivity;
import com.jalratra.xc.module.home.fragment.SearchResultFragment;
import com.jalratra.xc.module.main.activity.DynamicDetailActivity;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.main.activity.SellDetailActivity;
import com.jalratra.xc.module.main.activity.TopicDetailActivity;
import com.jalratra.xc.module.main.activity.VideoDetailActivity;
import com.jalratra.xc.module.main.fragment.DynamicListFragment;
import com.jalratra.xc.module.main.fragment.MainFollowFragment;
import com.jalratra.xc.module.main.fragment.MainFragment;
import com.jalratra.xc.module.main.fragment.TabChildFragment;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.module.mine.fragment.DisplayListFragment;
import com.jalratra.xc.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 search, J8 image post detail, J9 video post detail, J10 topic detail, J11 user profile. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    /**
     * Set by search and by the topic test; the image-post test later looks up the follow feed
     * fragment on it, so search must have run first in that test.
     */
    private MainActivity main;

    /** Home tab -> search icon -> SearchActivity, searching the keyword on the given result tab; answers the activity. */
    private SearchActivity search(String keyword, int tab) throws Exception {
        // Each call builds a new main activity and replaces the field, so a later lookup on main
        // sees the most recent one.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle(main);
        MainFragment home = Feeds.fragment(main, MainFragment.class, f -> true);
        Screens.tap(home.getView().findViewById(R.id.action_bar_fixed_magic_indicator_iv_search));
        // The search screen is built from the intent the main activity recorded when the search
        // icon was tapped, not launched on its own.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screens.settle(search);
        ((EditText) search.findViewById(R.id.searchEt)).setText(keyword);
        Screens.tap(search.findViewById(R.id.searchTv));
        // The result tab is selected only after the search is submitted, and the screen is settled
        // again so that tab's list has loaded before it is returned.
        search.<TabLayout>findViewById(R.id.tabLayout).getTabAt(tab).select();
        Screens.settle(search);
        return search;
    }

    /** Taps a row of the shown search results and answers the screen it starts. */
    private static <T extends android.app.Activity> T open(SearchActivity search, int row, Class<T> cls) {
        // Looks up the results fragment whatever tab is selected, and taps the given row of its
        // list.
        RecyclerView rv = Feeds.fragment(search, SearchResultFragment.class, f -> true).getView().findViewById(R.id.rv);
        Screens.tap(Feeds.row(rv, row));
        // Builds and returns the activity the tap started, typed to the expected class.
        return Screens.next(search, cls);
    }

    @Test
    public void searchShowsHotKeywordsPostsAndUsers() throws Exception {
        String seller = Feeds.user("搜索卖家甲", 0);
        Feeds.post(seller, "搜索卖家甲的燕麦", "搜索测试", "img", "2020-05-01 10:00:00");
        // An empty keyword is submitted first: the toast asks for search input, and the hot
        // keyword box still lists its entries.
        SearchActivity search = search("", 0);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(search.findViewById(R.id.hotKeyLayout)).contains("苜蓿"));
        ((EditText) search.findViewById(R.id.searchEt)).setText("搜索卖家甲");
        Screens.tap(search.findViewById(R.id.searchTv));
        // settle returns the texts on screen once the search has answered, so the post title shows
        // up in the list on the first tab.
        List<String> shown = Screens.settle(search);
        assertTrue(shown.toString(), shown.contains("搜索卖家甲的燕麦"));
        // Tab 1 lists users: the seller's row, whose text is the name followed by 的签名, appears and
        // the post title no longer does.
        search.<TabLayout>findViewById(R.id.tabLayout).getTabAt(1).select();
        shown = Screens.settle(search);
        assertTrue(shown.toString(), shown.contains("搜索卖家甲的签名") && !shown.contains("搜索卖家甲的燕麦"));
        ((EditText) search.findViewById(R.id.searchEt)).setText("卖家甲");   // a new search on the users tab lists users
        Screens.tap(search.findViewById(R.id.searchTv));
        shown = Screens.settle(search);
        assertTrue(shown.toString(), shown.contains("搜索卖家甲的签名"));
        // Opening the first user row starts the profile, whose name field shows the seller.
        UserDetailActivity profile = open(search, 0, UserDetailActivity.class);
        assertTrue(Screens.texts(profile.findViewById(R.id.authorNameTv)).contains("搜索卖家甲"));
    }

    @Test
    public void imagePostDetailLikesFollowsAndComments() throws Exception {
        State state = Screens.server().state();
        String me = Feeds.user("详情读者", 0);
        String author = Feeds.user("图文作者乙", 0);
        String post = Feeds.post(author, "图文作者乙的宽图", "图文测试", "img", "2020-06-01 10:00:00");
        Screens.loginAs(me);
        // The reader is logged in before the search, so the detail opens for a signed-in user and
        // its follow and like controls are live.
        DynamicDetailActivity detail = open(search("图文作者乙的宽图", 0), 0, DynamicDetailActivity.class);
        List<String> shown = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("图文作者乙的宽图") && shown.contains("关注") && shown.contains("喜欢"));
        // The banner is expected at exactly the configured minimum height, not at a height taken
        // from the image.
        assertEquals(XCConfig.bannerMinHeight, detail.findViewById(R.id.banner).getLayoutParams().height);   // 3000x1000 is raised

        Screens.tap(detail.findViewById(R.id.collectLayout));
        Screens.settle(detail);
        assertEquals("1", ((TextView) detail.findViewById(R.id.collectTv)).getText().toString());
        // The tap must change the server as well as the label: the post's nice_number goes to 1.
        assertEquals("1", state.find("posts", "id", post).get("nice_number").getAsString());

        Screens.tap(detail.findViewById(R.id.attentionTv));     // follow the author: the post joins the following feed
        Screens.settle(detail);
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.attentionTv)).getText().toString());
        MainFollowFragment follow = Feeds.fragment(main, MainFollowFragment.class, f -> true);
        // The follow feed refreshes on its own time, so the list is polled for up to 5000 ms.
        // Exactly one row is expected, because the reader is new and follows only this author, who
        // has only this post.
        Screens.waitFor(5000, () -> {
            List<?> rows = ((BaseQuickAdapter<?, ?>) follow.getView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getData();
            return rows.size() == 1 && post.equals(((DynamicListBean) rows.get(0)).getId());
        });

        Screens.tap(detail.findViewById(R.id.editCommentTv));
        // Tapping the comment field opens a dialog, and the comment is typed and confirmed in that
        // dialog's own views.
        View edit = Screens.shownDialogView();
        ((EditText) edit.findViewById(R.id.commentEt)).setText("图很清楚");
        Screens.tap(edit.findViewById(R.id.confirmTv));
        Screens.settle(detail);
        // After one comment, the total line and the count beside the comment icon both read 1.
        assertEquals("共1条评论", ((TextView) detail.findViewById(R.id.commentCountTv)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.commentTv)).getText().toString());

        Screens.tap(detail.findViewById(R.id.shareTv));
        assertTrue(Screens.texts(Screens.shownDialogView()).contains("朋友圈"));
        // The share dialog is dismissed with its cancel button before the avatar is tapped, so the
        // tap reaches the detail screen.
        Screens.tap(Screens.shownDialogView().findViewById(R.id.cancelTv));
        Screens.tap(detail.findViewById(R.id.headImg));
        // Tapping the avatar starts the author's profile; the test checks the userId extra rather
        // than building that screen.
        assertEquals(author, shadowOf(detail).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void videoPostDetailCommentSheet() throws Exception {
        String me = Feeds.user("视频读者", 0);
        String author = Feeds.user("视频作者丙", 0);
        Feeds.post(author, "视频作者丙的短片", "视频测试", "video", "2020-07-01 10:00:00");
        Screens.loginAs(me);
        VideoDetailActivity detail = open(search("视频作者丙的短片", 0), 0, VideoDetailActivity.class);
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("视频作者丙"));
        // On the video screen the like count is drawn on the same view that is tapped, so
        // collectTv both takes the tap and shows 1.
        Screens.tap(detail.findViewById(R.id.collectTv));
        Screens.settle(detail);
        assertEquals("1", ((TextView) detail.findViewById(R.id.collectTv)).getText().toString());

        Screens.tap(detail.findViewById(R.id.commentTv));
        // The comment icon opens a sheet starting at zero comments; the sheet's own comment field
        // then opens the edit dialog on top of it.
        View sheet = Screens.shownDialogView();
        assertTrue(Screens.texts(sheet).contains("共0条评论"));
        Screens.tap(sheet.findViewById(R.id.commentTv));
        View edit = Screens.shownDialogView();
        ((EditText) edit.findViewById(R.id.commentEt)).setText("拍得不错");
        Screens.tap(edit.findViewById(R.id.confirmTv));
        Screens.settle(detail);
        // The sheet stays open under the edit dialog and is read again after confirming, so its
        // total must now read 1.
        assertTrue(Screens.texts(sheet).toString(), Screens.texts(sheet).contains("共1条评论"));

        RecyclerView comments = sheet.findViewById(R.id.commentList);
        // A long click on the first comment opens a dialog whose copy button puts the comment's
        // text on the system clipboard.
        Feeds.row(comments, 0).performLongClick();
        Screens.settle(detail);
        Screens.tap(Screens.shownDialogView().findViewById(R.id.copyTv));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("拍得不错", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void videoPostDeletedAfterListingOpensNoCommentBox() throws Exception {
        State state = Screens.server().state();
        Screens.loginAs(Feeds.user("视频晚到读者", 0));
        String post = Feeds.post(Feeds.user("视频作者戊", 0), "视频作者戊的短片", "视频测试", "video", "2020-07-02 10:00:00");
        SearchActivity search = search("视频作者戊的短片", 0);
        // The removal holds the state's monitor, the same lock the Mine helpers take when writing
        // to the state.
        synchronized (state) {
            state.table("posts").remove(state.find("posts", "id", post));     // its author deletes it meanwhile
        }
        VideoDetailActivity detail = open(search, 0, VideoDetailActivity.class);
        // The detail reports that the post is gone. After that, the bottom comment field opens no
        // dialog.
        assertEquals("动态不存在或已删除", ShadowToast.getTextOfLatestToast());
        Screens.tap(detail.findViewById(R.id.editCommentTv));
        assertNull(Screens.shownDialogView());
        Screens.tap(detail.findViewById(R.id.commentTv));
        View sheet = Screens.shownDialogView();
        Screens.tap(sheet.findViewById(R.id.commentTv));
        // The comment sheet still opens, but tapping its own comment field leaves that sheet as
        // the top dialog and opens no editor over it.
        assertSame(sheet, Screens.shownDialogView());
    }

    @Test
    public void topicDetailFollowsAndListsItsPosts() throws Exception {
        State state = Screens.server().state();
        String me = Feeds.user("话题读者", 0);
        Screens.loginAs(me);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle(main);
        // The topic tab opens a popup window; its entry is found by text and its parent row is
        // tapped, since the row takes the click.
        Screens.tap(Feeds.fragment(main, com.jalratra.xc.module.main.fragment.TabFragment.class, f -> true).getView().findViewById(R.id.topicTab));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap((View) Screens.withText(popup, "#苜蓿").getParent());
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screens.settle(topic);
        // The expected count comes from the seed data, not a fixed number: posts with auditStatus
        // 1 whose JSON contains the quoted topic. With two such posts, the label must read 2条内容
        // and the latest-posts list must hold two rows.
        int count = state.select("posts", p -> p.get("auditStatus").getAsInt() == 1 && p.toString().contains("\"苜蓿\"")).size();
        assertEquals(count + "条内容", ((TextView) topic.findViewById(R.id.contentCount)).getText().toString());
        TabChildFragment latest = Feeds.fragment(topic, TabChildFragment.class, f -> true);
        assertEquals(count, ((BaseQuickAdapter<?, ?>) latest.getView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getData().size());
        TextView attention = topic.findViewById(R.id.attentionTv);
        assertEquals("关注", attention.getText().toString());
        Screens.tap(attention);
        Screens.settle(topic);
        assertEquals("已关注", attention.getText().toString());
        // Following adds exactly one topic_follows row for the reader; a second tap removes it and
        // the label returns to 关注.
        assertEquals(1, state.select("topic_follows", t -> t.get("user_id").getAsString().equals(me)).size());
        Screens.tap(attention);
        Screens.settle(topic);
        assertEquals("关注", attention.getText().toString());
        assertTrue(state.select("topic_follows", t -> t.get("user_id").getAsString().equals(me)).isEmpty());
    }

    @Test
    public void userProfileFollowsAndShowsPostsLikesAndShowcase() throws Exception {
        State state = Screens.server().state();
        String me = Feeds.user("主页读者", 0);
        // The second argument of Feeds.user is 2 for this seller, and that profile gets three
        // tabs, the extra one being the showcase.
        String seller = Feeds.user("主页卖家丁", 2);
        Feeds.post(seller, "主页卖家丁的帖子", "主页测试", "img", "2020-08-01 10:00:00");
        Feeds.goods(seller, 0);
        Screens.loginAs(me);
        // Tab 1 of the search lists users, and its first row opens the seller's profile.
        UserDetailActivity profile = open(search("主页卖家丁", 1), 0, UserDetailActivity.class);
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());                 // a verified seller has the showcase
        TextView attention = profile.findViewById(R.id.attentionTv);
        Screens.tap(attention);
        Screens.settle(profile);
        assertEquals("已关注", attention.getText().toString());
        // Each tap on the button must add or remove the row in the follows table, so the count
        // goes 1 and then 0.
        assertEquals(1, follows(state, me, seller));
        Screens.tap(attention);
        Screens.settle(profile);
        assertEquals("关注", attention.getText().toString());
        assertEquals(0, follows(state, me, seller));

        ((ViewPager) profile.findViewById(R.id.vp)).setCurrentItem(2);
        Screens.settle(profile);
        // The two post lists are told apart by the index argument: 0 holds the seller's posts and
        // 1 the liked posts. A fragment without the argument gets -1 and matches neither.
        DynamicListFragment posts = Feeds.fragment(profile, DynamicListFragment.class, f -> f.getArguments().getInt("index", -1) == 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) posts.getView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals("主页卖家丁的帖子", ((DynamicListBean) rows.get(0)).getTitle());
        DynamicListFragment likes = Feeds.fragment(profile, DynamicListFragment.class, f -> f.getArguments().getInt("index", -1) == 1);
        assertTrue(((BaseQuickAdapter<?, ?>) likes.getView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getData().isEmpty());
        DisplayListFragment showcase = Feeds.fragment(profile, DisplayListFragment.class, f -> true);
        RecyclerView shelf = showcase.getView().findViewById(R.id.recyclerView);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) shelf.getAdapter()).getData().size());
        View row = shelf.getChildAt(0);                        // the listing's own price and stock, its deals counted
        // The listing's price, its stock and the showcase's deal count are joined with single
        // spaces, so all three are checked in one comparison.
        assertEquals("¥12/克 库存：500克 成交1单", ((TextView) row.findViewById(R.id.priceTv)).getText() + " "
                + ((TextView) row.findViewById(R.id.stockTv)).getText() + " " + ((TextView) showcase.getView().findViewById(R.id.volumeTv)).getText());
        Screens.tap(shelf.getChildAt(0));
        // Tapping the listing starts the sell detail, which loads on its own time; the test waits
        // up to 5000 ms for its deal count to show.
        SellDetailActivity detail = Screens.build(profile, SellDetailActivity.class);
        Screens.waitFor(5000, () -> Screens.texts(detail.getWindow().getDecorView()).contains("成交1单"));
    }

    /**
     * Counts follows rows from user to other; the profile test expects 1 after following and 0
     * after unfollowing.
     */
    private static int follows(State state, String user, String other) {
        return state.select("follows", f -> f.get("user_id").getAsString().equals(user) && f.get("follow_user_id").getAsString().equals(other)).size();
    }
}
