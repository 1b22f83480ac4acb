/*
 * Drives the buy-area screens through Robolectric on a tall 360 by 1600 dp screen, after adding
 * rows to StandInServer through Buy. Each test builds a screen, taps what a user would tap with
 * Screens.tap, which waits out the click debounce, lets requests finish with Screens.settle or
 * waitFor, and asserts on the joined visible texts, adapter data, chart entries or the intents the
 * screen started. The tall screen matters because Screens.texts and Buy.byId keep only views with
 * a rect on screen. Each test adds rows with ids of its own, and some set the login state first
 * through UserUtils or loginAs.
 */
package com.jalratra.xc.buy;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.login.activity.LoginActivity;
import com.jalratra.xc.module.main.activity.DynamicListActivity;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.main.activity.NewsDetailActivity;
import com.jalratra.xc.module.main.activity.QuotationActivity;
import com.jalratra.xc.module.main.activity.SellDetailActivity;
import com.jalratra.xc.module.main.activity.ServiceActivity;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.GoodsDetailBean;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.order.activity.SubmitOrderActivity;
import com.jalratra.xc.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The buy jobs (J13-J17) through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BuyJobsTest {

    /** J13: buy tab, 鲜草 page, 四级 and A chips, stock sort, a row opens the goods; a help link and the service button. */
    @Test
    public void buyTabListsFiltersSortsAndOpensGoods() throws Exception {
        // Two goods of grass 1, weight 4 and level 3, shown as 鲜草-四级-A with unit 根 since grass is
        // 1; b132 of seller 1 has stock 9 and b131 of seller 3 has 70.
        Buy.goods("b131", "3", 1, 4, 3, 3.33, 70, 1);
        Buy.goods("b132", "1", 1, 4, 3, 4.5, 9, 1);
        // Starts with no logged-in user.
        UserUtils.getInstance().logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // tapPage taps, then finishes the pager scroll, since the page change moves only on draws.
        Buy.tapPage(main.findViewById(R.id.ivTabTwo));
        Buy.tapPage(Buy.tab(Buy.byId(screen, R.id.tabLayout), 1));
        Screens.settle(main);                                // each list must land before the next filter asks again
        Screens.tap(Buy.byId(screen, R.id.levelFiveLayout));
        Screens.settle(main);
        Screens.tap(Buy.byId(screen, R.id.conditionLevelFourTv));
        // Waits until the row with stock 9 is on screen, that is until the filtered list has
        // arrived; settle alone could stop on an earlier list that had already stayed the same.
        Screens.waitFor(5000, () -> Screens.texts(screen).contains("库存：9根"));
        String shown = String.join("|", Screens.settle(main));
        // In the default order b132 of seller 1 comes before b131; No more data after the two rows
        // shows they are the whole filtered list.
        assertTrue(shown, shown.contains("|默认综合|▼|" + Buy.seller("1") + "|鲜草-四级-A|¥4.5/根|库存：9根|成交0单|"
                + Buy.seller("3") + "|鲜草-四级-A|¥3.33/根|库存：70根|成交0单|No more data|"));

        // The sort opens a PopupWindow, reached through the application's shadow; the tap goes to
        // the parent of the option's text, the view that holds it.
        Screens.tap(Buy.byId(screen, R.id.sortTv));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap((View) Screens.withText(pop, "库存从高到低").getParent());
        shown = String.join("|", Screens.settle(main));
        // Sorted by stock from high to low, seller 3's 70 now leads.
        assertTrue(shown, shown.contains("|库存从高到低|▼|" + Buy.seller("3") + "|鲜草-四级-A|¥3.33/根|库存：70根|"));

        RecyclerView rv = Buy.byId(screen, R.id.rv);
        // After sorting, the first row is b131, so its id is the goodsId extra of the started
        // intent.
        Screens.tap(rv.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SellDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b131", detail.getStringExtra("goodsId"));
        // Only the title extra of each started intent is checked.
        Screens.tap(Buy.byId(screen, R.id.weightClassTv));
        assertEquals("等级划分", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        Screens.tap(Buy.byId(screen, R.id.contractServiceBt));
        assertEquals("客服联系方式", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }

    /** J14: goods detail with its price chart, unboxing covers and seller; buy now asks for login, then opens the order. */
    @Test
    public void goodsDetailShowsChartAndUnboxingAndBuysAfterLogin() throws Exception {
        // Goods b141 is 鲜草-四级-AA (level 2); two deals of that type, one and three days ago at 6.0
        // and 7.0, and two posts of the same type with 3 and 9 likes.
        Buy.goods("b141", "3", 1, 4, 2, 6.6, 50, 5);
        Buy.deal("甲**", 1, 4, 2, 6.0, "20", 1);
        Buy.deal("乙**", 1, 4, 2, 7.0, "30", 3);
        Buy.post("b14p1", 1, 4, 2, 3);
        Buy.post("b14p2", 1, 4, 2, 9);
        UserUtils.getInstance().logout();
        // goodsDetail starts the screen the way a list row does and settles it.
        SellDetailActivity detail = Buy.goodsDetail("b141");
        String shown = String.join("|", Screens.texts(detail.getWindow().getDecorView()));
        // Texts that hold a newline are two-line labels, the value above its caption.
        assertTrue(shown, shown.contains("鲜草\n品类|四级\n重量等级|AA\n品相等级|"));
        assertTrue(shown, shown.contains("|" + Buy.seller("3") + "|库存：50根|限额：5根|成交0单|¥6.6/根|"));
        assertTrue(shown, shown.contains("|鲜草-四级-AA  价格走势|") && shown.contains("|开箱精选（2）|"));
        LineChart chart = detail.findViewById(R.id.lineChart);
        // By default the chart has 7 entries; the last one is 6.0, the price of the newer deal,
        // and the first is 7.0, the older deal's price.
        assertEquals(7, chart.getData().getEntryCount());
        assertEquals(6.0f, chart.getData().getDataSets().get(0).getEntryForIndex(6).getY(), 0.001);
        assertEquals(7.0f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0.001);
        // Tab 2 widens the chart to 12 entries.
        Screens.tap(Buy.tab(detail.findViewById(R.id.tabLayout), 2));
        assertEquals(12, chart.getData().getEntryCount());
        // Both posts of the same grass, weight and level are listed under 开箱精选.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.choiceRv)).getAdapter().getItemCount());

        // With no user, buy now starts LoginActivity; after loginAs the same tap starts
        // SubmitOrderActivity with the goods bean among its extras, checked through the Bundle's
        // text.
        Screens.tap(detail.findViewById(R.id.buyNowTv));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        Screens.loginAs("2");
        Screens.tap(detail.findViewById(R.id.buyNowTv));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(String.valueOf(order.getExtras()), order.getExtras().toString().contains("GoodsDetailBean"));
    }

    /** J15: 行情 from the buy tab: 鲜草, 三级, A; trend title, chart and closed deals; the grading link. */
    @Test
    public void quotationShowsReportAndClosedDeals() throws Exception {
        // Two deals shown as 鲜草-三级-A, two and four days ago, at 8.5 and 9.5.
        Buy.deal("丙**", 1, 3, 3, 8.5, "15", 2);
        Buy.deal("丁**", 1, 3, 3, 9.5, "40", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Buy.tapPage(main.findViewById(R.id.ivTabTwo));
        Screens.tap(Buy.byId(main.getWindow().getDecorView(), R.id.trendTv));
        QuotationActivity quotation = Screens.next(main, QuotationActivity.class);
        View screen = quotation.getWindow().getDecorView();
        // Before any filter the report is for 干草-特级-AAAA, the screen's starting choice.
        assertTrue(Screens.texts(screen).contains("干草-特级-AAAA  价格走势"));
        Buy.tapPage(Buy.tab(quotation.findViewById(R.id.tabLayout), 1));
        Screens.settle(quotation);                           // each report must land before the next filter asks again
        Screens.tap(Buy.byId(screen, R.id.levelFourLayout));
        Screens.settle(quotation);
        Screens.tap(Buy.byId(screen, R.id.conditionLevelFourTv));
        Screens.waitFor(5000, () -> Screens.texts(screen).contains("丁**"));   // the closed deals arrive after the report
        String shown = String.join("|", Screens.settle(quotation));
        assertTrue(shown, shown.contains("|鲜草-三级-A  价格走势|"));
        // Each deal row is a time text, the buyer, the type, the amount in 根 and the ¥ price, with
        // 丙 before 丁; the time is any run of digits, dashes, colons and spaces, and the added
        // trailing bar lets the last field end with a bar.
        assertTrue(shown, (shown + "|").matches(".*\\|[-0-9: ]+\\|丙\\*\\*\\|鲜草-三级-A\\|15根\\|¥8\\.5\\|[-0-9: ]+\\|丁\\*\\*\\|鲜草-三级-A\\|40根\\|¥9\\.5\\|.*"));
        LineChart chart = Buy.byId(screen, R.id.lineChart);
        // As on the goods chart, the newer 8.5 deal is the last of the entries and the older 9.5
        // the first.
        assertEquals(8.5f, chart.getData().getDataSets().get(0).getEntryForIndex(6).getY(), 0.001);
        assertEquals(9.5f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0.001);
        Screens.tap(Buy.byId(screen, R.id.weightClassTv));
        assertEquals("等级划分", shadowOf(quotation).getNextStartedActivity().getStringExtra("title"));
    }

    /** J16: 查看更多 on a goods opens its unboxing posts, most liked first; load more brings page 2 without repeats. */
    @Test
    public void unboxingListPagesThroughThePostsOfOneGoodsType() throws Exception {
        // A grass 0 goods with 23 posts of its type whose likes run from 1 to 23, so b16p23 has
        // the most likes and must come first.
        Buy.goods("b161", "1", 0, 4, 3, 0.5, 900, 10);
        for (int i = 1; i <= 23; i++) {
            Buy.post("b16p" + i, 0, 4, 3, i);
        }
        SellDetailActivity detail = Buy.goodsDetail("b161");
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("开箱精选（23）"));
        Screens.tap(detail.findViewById(R.id.lookMoreLayout));
        DynamicListActivity list = Screens.next(detail, DynamicListActivity.class);
        assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("开箱b16p23"));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        List<DynamicListBean> posts = Buy.adapterData(rv);
        // The first page holds 20 posts.
        assertEquals(20, posts.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list's full-page check runs 50 ms on
        // Scrolling far past the end triggers load more; waitFor then waits until the adapter
        // holds more than 20 rows.
        rv.scrollBy(0, 20000);
        Screens.waitFor(5000, () -> Buy.adapterData(rv).size() > 20);
        Screens.settle(list);
        Set<String> ids = new HashSet<>();
        for (DynamicListBean post : Buy.<DynamicListBean>adapterData(rv)) {
            ids.add(post.getId());
        }
        // 23 distinct ids and 23 rows: page 2 brought just the 3 remaining posts and repeated none
        // from page 1.
        assertEquals(23, ids.size());
        assertEquals(23, Buy.adapterData(rv).size());
    }

    /** J17: service tab: banner and news list; a news item opens its detail (one more view); 查看更多 opens 寻草专栏. */
    @Test
    public void serviceTabShowsNewsAndOpensOne() throws Exception {
        // Relies on the server's seed news; the first row of the news table must be the first news
        // shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Buy.tapPage(main.findViewById(R.id.ivTabThree));
        String shown = String.join("|", Screens.settle(main));
        JsonObject first = Screens.server().state().table("news").get(0);
        assertTrue(shown, shown.contains("|" + first.get("title").getAsString() + "|" + first.get("look_count").getAsString() + "人浏览|"));
        View screen = main.getWindow().getDecorView();
        // The banner must hold one item for each news row with banner 1; getRealCount is compared.
        int banners = Screens.server().state().select("news", n -> n.get("banner").getAsInt() == 1).size();
        assertEquals(banners, ((com.youth.banner.Banner<?, ?>) Buy.byId(screen, R.id.banner)).getRealCount());

        RecyclerView rv = Buy.byId(screen, R.id.rv);
        int views = Integer.parseInt(first.get("look_count").getAsString());
        // Child 1 is the row of the first news, as the title check on the detail shows.
        Screens.tap(rv.getChildAt(1));
        NewsDetailActivity news = Screens.next(main, NewsDetailActivity.class);
        shown = String.join("|", Screens.texts(news.getWindow().getDecorView()));
        // Opening the detail adds one view, so it shows look_count plus one, for example 120
        // becomes 121, after the creation time and four spaces.
        assertTrue(shown, shown.contains(first.get("title").getAsString() + "|" + first.get("create_time").getAsString() + "    " + (views + 1) + "人浏览"));

        // The tap goes to the main screen again; the detail was built from its intent but the main
        // screen's views are still there to tap.
        Screens.tap(Buy.byId(screen, R.id.lookMoreTv));
        ServiceActivity more = Screens.next(main, ServiceActivity.class);
        shown = String.join("|", Screens.texts(more.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("|寻草专栏|") && shown.contains(first.get("title").getAsString()));
    }
}
