/*
 * Robolectric tests that drive the buy screens and check what users see: toasts, started
 * activities, shown texts, refresh state and layout params. Goods are seeded through Buy before
 * the screen that reads them is opened. The closed-grass case edits a live row of the server state
 * and restores it in a finally block. Each test reads what the screen shows only after
 * Screens.settle or Screens.waitFor has let the requests finish.
 */
package com.jalratra.xc.buy;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.event.SelectTabEvent;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.main.activity.NewsDetailActivity;
import com.jalratra.xc.module.main.activity.QuotationActivity;
import com.jalratra.xc.module.main.activity.SellDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the buy jobs rest on: buy-now refusals, a closed grass type, tab events, empty records, missing items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BuyRulesTest {

    /** Own goods and a quota above the stock are refused with the code's messages; an unknown goods shows the server's. */
    @Test
    public void buyNowRefusesOwnGoodsAndShortStock() throws Exception {
        // b211 and b212 differ only in seller id and in 5 in place of 500; by the test's doc, that
        // 5 puts the stock below the quota of 10.
        Buy.goods("b211", "1", 0, 3, 3, 1.0, 500, 10);
        Buy.goods("b212", "3", 0, 3, 3, 1.0, 5, 10);
        // Logging in as "1" after seeding makes b211 the user's own goods, so its tap hits the
        // ownership refusal, while b212 (seller "3") reaches the stock check.
        Screens.loginAs("1");
        SellDetailActivity own = Buy.goodsDetail("b211");
        Screens.tap(own.findViewById(R.id.buyNowTv));
        assertEquals("您不能购买自己的商品", ShadowToast.getTextOfLatestToast());
        // A null next activity proves the refusal also stopped the move to the order screen, not
        // just raised a toast.
        assertNull(shadowOf(own).getNextStartedActivity());
        SellDetailActivity shortStock = Buy.goodsDetail("b212");
        Screens.tap(shortStock.findViewById(R.id.buyNowTv));
        assertEquals("库存不足，等待卖家补货", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shortStock).getNextStartedActivity());
        // The returned screen is not used; only the toast carrying the server's message for an
        // unknown id is checked.
        Buy.goodsDetail("nope");
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    /** A SelectTabEvent turns the buy tab to its page and filters; a closed 鲜草 shows its tip and a pull-to-refresh ends. */
    @Test
    public void tabEventSelectsFiltersAndClosedFreshGrassEndsRefresh() throws Exception {
        Buy.goods("b221", "3", 1, 2, 1, 2.2, 40, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        Buy.tapPage(main.findViewById(R.id.ivTabTwo));
        // The event's three ints match the third to fifth arguments of the seeded b221 (1, 2, 1),
        // so its row is the one the filtered list should show.
        EventBus.getDefault().post(new SelectTabEvent(1, 2, 1));
        Buy.tapPage(screen); // the pager's turn
        String shown = String.join("|", Screens.settle(main));
        // Joining with "|" and looking for a run framed by "|" on both sides checks three whole,
        // adjacent texts; "鲜草-二级-AAAA" would not match the first of them.
        assertTrue(shown, shown.contains("|鲜草-二级-AAA|¥2.2/根|库存：40根|"));

        // The row is changed in place, so the next request the app makes sees is_open 0 without
        // any reseeding.
        JsonObject fresh = Screens.server().state().find("grass_types", "grass", "1");
        fresh.addProperty("is_open", 0);
        // The finally block puts is_open back even if waitFor times out, so later tests see the
        // grass type open.
        try {
            SmartRefreshLayout srl = Buy.byId(screen, R.id.srl);
            srl.autoRefresh();
            // Both conditions must hold within 5000 ms: the tip is shown and the refresh header
            // has returned to None even though no list was loaded.
            Screens.waitFor(5000, () -> Screens.texts(screen).contains("鲜草暂未开放，敬请期待") && srl.getState() == RefreshState.None);
        } finally {
            fresh.addProperty("is_open", 1);
        }
    }

    /** An empty deal list shrinks the records to 300dp; the next records get their own height back. */
    @Test
    public void quotationRecordsRegrowAfterAnEmptyResult() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Buy.tapPage(main.findViewById(R.id.ivTabTwo));
        Screens.tap(Buy.byId(main.getWindow().getDecorView(), R.id.trendTv));
        QuotationActivity quotation = Screens.next(main, QuotationActivity.class);
        View screen = quotation.getWindow().getDecorView();
        // Level five is picked because it has no deals here, which drives the records view into
        // its empty state.
        Screens.tap(Buy.byId(screen, R.id.levelFiveLayout));
        // The request must finish before the records view is read, or the empty-data text would
        // not yet be there.
        Screens.settle(quotation);
        View msv = Buy.byId(screen, R.id.msv);
        assertTrue(Screens.texts(msv).contains("暂无数据"));
        Screens.tap(Buy.byId(screen, R.id.levelOneLayout));
        List<String> shown = Screens.settle(quotation);
        assertTrue(shown.toString(), shown.contains("干草-特级-AAAA"));
        // WRAP_CONTENT after a non-empty result proves the 300dp height set for the empty result
        // was undone.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, msv.getLayoutParams().height);
    }

    /** A news item that is gone: the server's message and the error view. */
    @Test
    public void missingNewsShowsError() throws Exception {
        // The result is not used; the call is made only for its effect before the news screen
        // sends its request.
        Screens.server();
        // A plain Activity serves as the launcher, so the news screen's start method has a context
        // and Screens.next can pick up the intent it starts.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewsDetailActivity.start(from, "nope");
        NewsDetailActivity news = Screens.next(from, NewsDetailActivity.class);
        assertEquals("资讯不存在", ShadowToast.getTextOfLatestToast());
        // The screen's texts are the failure message, so a wrong state shows what was actually
        // displayed.
        assertTrue(Screens.texts(news.getWindow().getDecorView()).toString(),
                ((com.kennyc.view.MultiStateView) news.findViewById(R.id.msv)).getViewState() == com.kennyc.view.MultiStateView.ViewState.ERROR);
    }
}
