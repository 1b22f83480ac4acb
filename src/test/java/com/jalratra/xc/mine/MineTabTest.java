/*
 * Checks the mine tab of the main activity for a logged-in user and for a logged-out one. The test
 * seeds a user with a wallet, a follower, a coupon and orders through the Mine helpers, then reads
 * the header texts and order badges. It taps each row and checks which activity that starts and
 * with what extras, and finally posts wallet and login events to see the tab refresh.
 */
package com.jalratra.xc.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.event.LoginEvent;
import com.jalratra.xc.event.WalletAmountChangeEvent;
import com.jalratra.xc.module.login.activity.LoginActivity;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.mine.activity.*;
import com.jalratra.xc.module.order.activity.OrderListActivity;
import com.jalratra.xc.module.seller.activity.AuthLandPageActivity;
import com.jalratra.xc.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J23: the mine tab's header, counters, wallet, badges, where its rows lead, and its refresh on events. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Does not build the next screen: it takes the intent the tap recorded, checks its class and
     * returns it so the caller can read its extras.
     */
    private static Intent tapAndNext(MainActivity main, int id, Class<?> expected) {
        Screens.tap(main.findViewById(id));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * A hidden badge counts as an empty string, so one comparison covers both hidden and zero.
     */
    private static String badge(MainActivity main, int id) {
        TextView badge = main.findViewById(id);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void overviewRowsAndEvents() throws Exception {
        String me = Mine.freshUser("概览用户", 66.6);
        String fan = Mine.newUser("粉丝甲", 0);
        // The fan follows the user through the server's follow endpoint, which makes the fan count
        // 1.
        Screens.post("home/addFollow", "{\"userId\":\"" + fan + "\",\"type\":1,\"followUserId\":\"" + me + "\"}");
        Mine.row("coupons", "user_id", me, "title", "券", "start_time", "2026-01-01", "end_time", "2099-01-01", "price", 5, "used", 0);
        // These are copies of the seed order in two states: one in state 0 sets the pay badge to
        // 1, two in state 2 set the receive badge to 2.
        Mine.order(me, 0);
        Mine.order(me, 2);
        Mine.order(me, 2);
        MainActivity main = Screens.mineTab();
        List<String> shown = Mine.shown(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("概览用户", "未认证", "1\n粉丝", "0\n关注", "¥66.60\n余额", "1\n卡劵")));
        assertEquals("1", badge(main, R.id.msgCount));
        assertEquals("1", badge(main, R.id.toPayBadgeTv));
        assertEquals("", badge(main, R.id.toIdentifyTv));
        assertEquals("2", badge(main, R.id.toReceiveTv));

        tapAndNext(main, R.id.walletLayout, WalletActivity.class);
        assertEquals(0, tapAndNext(main, R.id.followTv, FollowAndFansActivity.class).getIntExtra("type", -1));
        assertEquals(1, tapAndNext(main, R.id.fansTv, FollowAndFansActivity.class).getIntExtra("type", -1));
        assertEquals(1, tapAndNext(main, R.id.orderToPayTv, OrderListActivity.class).getIntExtra("position", -1));
        assertEquals(4, tapAndNext(main, R.id.orderToComment, OrderListActivity.class).getIntExtra("position", -1));
        assertEquals(me, tapAndNext(main, R.id.userIcon, UserDetailActivity.class).getStringExtra("userId"));
        tapAndNext(main, R.id.sellerCenterLayout, AuthLandPageActivity.class);
        tapAndNext(main, R.id.msgIv, CommunityNotifyActivity.class);
        tapAndNext(main, R.id.settingTv, SettingActivity.class);

        // The balance is changed on the server directly, so only the wallet event can make the tab
        // show 12.00.
        synchronized (Mine.state()) {
            Mine.state().find("wallets", "user_id", me).addProperty("amount", 12.0);
        }
        new WalletAmountChangeEvent(true).post();
        assertTrue(Screens.settle(main).contains("¥12.00\n余额"));

        // After logout and a logged-out event, the tab falls back to zeros, the badges are hidden
        // and the wallet row leads to login.
        UserUtils.getInstance().logout();
        new LoginEvent(false).post();
        shown = Screens.settle(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("去登陆", "0\n粉丝", "¥0.00\n余额")));
        assertEquals("", badge(main, R.id.msgCount));
        assertEquals("", badge(main, R.id.toReceiveTv));
        tapAndNext(main, R.id.walletLayout, LoginActivity.class);
    }

    @Test
    public void loggedOutTabAsksToLogIn() throws Exception {
        Screens.server();
        MainActivity main = Screens.mineTab();
        assertTrue(Mine.shown(main).contains("去登陆"));
        tapAndNext(main, R.id.userIcon, LoginActivity.class);
        tapAndNext(main, R.id.msgIv, LoginActivity.class);
        tapAndNext(main, R.id.settingTv, SettingActivity.class);
        // When logged out, settings still opens directly and the login prompt toast is never
        // shown.
        assertFalse(ShadowToast.showedToast("请先登录"));
    }
}
