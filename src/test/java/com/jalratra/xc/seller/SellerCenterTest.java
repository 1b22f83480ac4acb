/*
 * Exercises the seller center against the state kept by Screens.server(). A freshly seeded user
 * with auth_status 2 taps the seller center row on the mine tab and sees the newest announcements
 * and all-zero order counts. Tapping an announcement row, either on the center or on the full
 * list, opens WebActivity for that item. A user with auth_status 3 only gets a toast, and no
 * screen starts.
 */
package com.jalratra.xc.seller;

import android.view.View;

import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.seller.activity.AnnouncementActivity;
import com.jalratra.xc.module.seller.activity.SellerCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33: the seller center's counts and announcement teaser, the announcement list, an item's HTML page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SellerCenterTest {

    @Test
    public void teaserAndListOpenTheAnnouncement() throws Exception {
        Seller.newUser(2);
        MainActivity main = Seller.tapSellerRow();
        SellerCenterActivity center = Screens.next(main, SellerCenterActivity.class);
        String shown = Seller.shown(center);
        // The newest announcement's title and time come from the seeded data, joined by | in the
        // same way Seller.shown joins the settled texts.
        assertTrue(shown, shown.contains("仓库春节期间收发货安排|2026-12-15 09:00:00"));
        // A new user has no orders, so every status count reads 0, and each count sits in one text
        // with its label after a newline.
        assertTrue(shown, shown.contains("0\n待鉴别|0\n已发货|0\n交易成功|0\n交易关闭"));
        assertFalse("the teaser holds 4 of 5", shown.contains("卖家中心上线"));

        Screens.tap(Seller.row(center.getWindow().getDecorView(), "鉴别服务费调整公告"));
        WebActivity page = Screens.next(center, WebActivity.class);
        // The page receives the item's HTML through the content extra, not through a URL.
        assertEquals("<h3>鉴别服务费调整公告</h3><p>自2027年1月1日起，鉴别服务费按成交额的8%收取。</p>", page.getIntent().getStringExtra("content"));

        Screens.tap(center.findViewById(R.id.lookMoreAdTv));
        AnnouncementActivity list = Screens.next(center, AnnouncementActivity.class);
        Screens.tap(Seller.row(list.getWindow().getDecorView(), "卖家中心上线"));
        page = Screens.next(list, WebActivity.class);
        assertTrue(Seller.shown(page).contains("卖家中心上线"));
    }

    @Test
    public void pendingReviewOnlyTellsSo() throws Exception {
        Seller.newUser(3);
        MainActivity main = Seller.tapSellerRow();
        assertEquals("审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
