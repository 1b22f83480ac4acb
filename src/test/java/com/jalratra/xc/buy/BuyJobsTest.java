package com.jalratra.xc.buy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.main.activity.SellDetailActivity;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The buy jobs through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BuyJobsTest {

    /** J13: buy tab, 鲜草 page, 四级 and A chips, stock sort, a row opens the goods; help links and service button. */
    @Test
    public void buyTabListsFiltersSortsAndOpensGoods() throws Exception {
        Buy.goods("b131", "3", 1, 4, 3, 3.33, 70, 1);
        Buy.goods("b132", "1", 1, 4, 3, 4.5, 9, 1);
        UserUtils.getInstance().logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Buy.tapPage(main.findViewById(R.id.ivTabTwo));
        TabLayout tabs = Buy.byId(main.getWindow().getDecorView(), R.id.tabLayout);
        Buy.tapPage(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        View page = main.getWindow().getDecorView();
        Screens.tap(Buy.byId(page, R.id.levelFiveLayout));
        Screens.tap(Buy.byId(page, R.id.conditionLevelFourTv));
        String shown = String.join("|", Screens.settle(main));
        System.out.println("J13 " + shown);
        assertTrue(shown, shown.contains("鲜草-四级-A|¥4.5/根|库存：9根|成交0单|燕麦草合作社|鲜草-四级-A|¥3.33/根|库存：70根"));

        Screens.tap(Buy.byId(page, R.id.sortTv));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        System.out.println("J13 pop " + Screens.texts(pop));
        Screens.tap((View) Buy.byText(pop, "库存从高到低").getParent());
        shown = String.join("|", Screens.settle(main));
        System.out.println("J13 " + shown);
        assertTrue(shown, shown.contains("库存从高到低|▼|燕麦草合作社|鲜草-四级-A|¥3.33/根|库存：70根"));

        RecyclerView rv = Buy.byId(page, R.id.rv);
        Screens.tap(rv.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SellDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b131", detail.getStringExtra("goodsId"));

        Screens.tap(Buy.byId(page, R.id.weightClassTv));
        assertEquals("等级划分", Buy.next(main, WebActivity.class).getIntent().getExtras().toString().contains("等级划分") ? "等级划分" : "");
        Screens.tap(Buy.byId(page, R.id.contractServiceBt));
        System.out.println("J13 web " + shadowOf(main).getNextStartedActivity().getExtras());
    }
}
