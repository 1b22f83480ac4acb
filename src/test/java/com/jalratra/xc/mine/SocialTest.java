/*
 * Checks the community side of the mine tab, with both the events and the follows made through
 * direct server posts. The first test causes a like, a comment and a follow on the user's own
 * post, adds a system message, and then checks the unread badge, the notification rows and the
 * intents they start. The second test follows a user and a topic, gains a fan, and checks the
 * follow and fan lists, unfollowing from them and following back. The counts on the main screen
 * are re-read after each change.
 */
package com.jalratra.xc.mine;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.DynamicDetailActivity;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.main.activity.TopicDetailActivity;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.module.mine.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

/** J29 messages made by the server as likes, comments and follows happen; J30 follows, fans and topics. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /**
     * The follow request body is built by string concatenation, with the ids inserted
     * unquoted-escaped, so ids containing quotes would break the JSON.
     */
    private static void follow(String who, String whom, int type) throws Exception {
        Screens.post("home/addFollow", "{\"userId\":\"" + who + "\",\"type\":" + type + ",\"followUserId\":\"" + whom + "\"}");
    }

    /** Taps row i of the list on screen and answers the activity it started. */
    private static Intent openRow(android.app.Activity screen, int i) {
        // Mine.list finds the list in the screen's decor view. The intent returned is the one the
        // tap started, or whatever Screens.started yields if none was started.
        Screens.tap(Mine.list(screen.getWindow().getDecorView()).getChildAt(i));
        return Screens.started(screen);
    }

    private static void page(android.app.Activity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(index, false);
        Screens.settle(screen);
    }

    @Test
    public void messagesOpenThePostOrTheUser() throws Exception {
        String me = Mine.freshUser("消息用户", 0);
        String fan = Mine.newUser("点赞者", 0);
        JsonObject post = Mine.state().find("posts", "id", "100").deepCopy();
        post.remove("id");
        post.addProperty("user_id", me);
        post.addProperty("nice_number", "0");
        Mine.insert("posts", post);
        String postId = post.get("id").getAsString();
        // A like, a comment and a follow from another user each give the owner a community
        // message.
        Screens.post("home/nice", "{\"userId\":\"" + fan + "\",\"niceType\":0,\"likeId\":\"" + postId + "\",\"type\":0}");
        Screens.post("home/addComment", "{\"userId\":\"" + fan + "\",\"homeId\":\"" + postId + "\",\"content\":\"好草\"}");
        follow(fan, me, 1);
        Mine.row("system_msgs", "user_id", me, "msg", "实名提醒", "content", "请完成实名认证", "create_time", "2026-12-10 10:00:00");
        MainActivity main = Screens.mineTab();
        // The badge on the main screen is expected to show 3, matching the like, comment and
        // follow.
        assertTrue(Mine.shown(main).contains("3"));
        CommunityNotifyActivity notify = Mine.open(main, R.id.msgIv, CommunityNotifyActivity.class);
        List<String> shown = Mine.shown(notify);
        // The newest event comes first: the follow is row 0, so texts 4 and 5 are the fan's name
        // and the followed-you line.
        assertEquals(List.of("点赞者", "关注了你"), shown.subList(4, 6));
        assertTrue(shown.toString(), shown.contains("评论了你的动态：好草"));

        // The follow row opens the fan's user detail, while rows 1 and 2, the comment and the
        // like, open the post by its id.
        Intent row = openRow(notify, 0);
        assertEquals(UserDetailActivity.class.getName(), row.getComponent().getClassName());
        assertEquals(fan, row.getStringExtra("userId"));
        for (int i = 1; i <= 2; i++) {
            row = openRow(notify, i);
            assertEquals(DynamicDetailActivity.class.getName(), row.getComponent().getClassName());
            assertEquals(postId, row.getStringExtra("dynamicId"));
        }
        // Opening the notifications marks them read on the server, so the unread count drops to 0.
        assertEquals(0, Screens.post("msg/findMsgListCount", "{\"userId\":\"" + me + "\"}").get("data").getAsInt());

        // The second page holds the system messages, shown together with the community-rules
        // entry.
        page(notify, 1);
        shown = Mine.shown(notify);
        assertTrue(shown.toString(), shown.containsAll(List.of("实名提醒", "请完成实名认证", "社区公约")));
    }

    @Test
    public void followsFansAndTopics() throws Exception {
        String me = Mine.freshUser("关注用户", 0);
        String idol = Mine.newUser("被关注者", 0);
        String fan = Mine.newUser("粉丝乙", 0);
        follow(me, idol, 1);
        follow(fan, me, 1);
        Screens.post("home/addOrDelFollowTopic", "{\"userId\":\"" + me + "\",\"type\":1,\"labelId\":\"3\"}");
        MainActivity main = Screens.mineTab();
        // Counts on the main screen appear as number, newline, label.
        assertTrue(Mine.shown(main).containsAll(List.of("1\n关注", "1\n粉丝")));

        FollowAndFansActivity follows = Mine.open(main, R.id.followTv, FollowAndFansActivity.class);
        assertEquals(List.of("关注", "用户", "话题", "被关注者", "已关注"), Mine.shown(follows).subList(1, 6));
        assertEquals(idol, openRow(follows, 0).getStringExtra("userId"));
        // Tapping the follow button on the only row unfollows, leaving the list empty and the
        // server with no follow row for idol.
        Screens.tap(Mine.list(follows.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.attentionTv));
        assertTrue(Screens.settle(follows).contains("暂无数据"));
        assertFalse(Mine.state().select("follows", f -> f.get("user_id").getAsString().equals(me)).stream()
                .anyMatch(f -> f.get("follow_user_id").getAsString().equals(idol)));

        page(follows, 1);
        List<String> shown = Mine.shown(follows);
        String topic = Mine.state().find("labels", "id", "3").get("name").getAsString();
        assertTrue(shown.toString(), shown.contains(topic));
        Intent open = openRow(follows, 0);
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        // The topic row passes its LabelBean as a serializable extra; its id must be the followed
        // label "3".
        assertEquals("3", ((LabelBean) open.getSerializableExtra("data")).getId());
        // The same button on the topic row unfollows the topic, which removes every topic_follows
        // row for this user.
        Screens.tap(Mine.list(follows.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.attentionTv));
        Screens.settle(follows);
        assertTrue(Mine.state().select("topic_follows", t -> t.get("user_id").getAsString().equals(me)).isEmpty());
        assertTrue(Screens.settle(main).contains("0\n关注"));

        FollowAndFansActivity fans = Mine.open(main, R.id.fansTv, FollowAndFansActivity.class);
        assertTrue(Mine.shown(fans).contains("粉丝乙"));
        // Following the fan back changes the button to followed. The server's findUser then
        // reports isFollow 1 for that pair, and the main count returns to 1.
        Screens.tap(Mine.list(fans.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.attentionTv));
        assertTrue(Screens.settle(fans).contains("已关注"));
        assertEquals(1, Screens.post("home/findUser", "{\"userId\":\"" + me + "\",\"clientUserId\":\"" + fan + "\"}").getAsJsonObject("data").get("isFollow").getAsInt());
        assertTrue(Screens.settle(main).contains("1\n关注"));
    }
}
