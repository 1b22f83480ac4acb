/*
 * Seeds one user's stock rows for grasses 0, 1 and 2 and three history records for grass 0, then
 * opens the warehouse screen from the seller center. It checks the total valuation and that each
 * tab lists only its own grass. It then taps the grass-0 row, which opens that SKU's history with
 * signed amounts and a valuation of its own.
 */
package com.jalratra.xc.seller;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.seller.activity.SellerCenterActivity;
import com.jalratra.xc.module.seller.activity.StockDetailActivity;
import com.jalratra.xc.module.seller.activity.StoreManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: the warehouse overview and stock per SKU (each tab its own grass), and one SKU's stock history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StoreManageTest {

    @Test
    public void stockPerTabAndHistory() throws Exception {
        String id = Seller.newUser(2);
        Seller.stock(id, 0, 0, 0, 300);
        Seller.stock(id, 1, 1, 0, 40);
        Seller.stock(id, 2, 1, 0, 700);
        Seller.record(id, 0, 0, 0, 0, 500, "RK-T1");
        Seller.record(id, 0, 0, 0, 1, 150, "CK-T2");
        Seller.record(id, 0, 0, 0, 2, 50, "XC-T3");
        MainActivity main = Seller.tapSellerRow();
        SellerCenterActivity center = Screens.next(main, SellerCenterActivity.class);
        Screens.tap(center.findViewById(R.id.storeManageLayout));
        // The started intent is replayed through an ActivityController instead of Screens.next, so
        // the test can drive pause and resume on the same activity later.
        ActivityController<StoreManageActivity> controller = Robolectric.buildActivity(StoreManageActivity.class,
                shadowOf(center).getNextStartedActivity()).setup();
        StoreManageActivity store = controller.get();
        String shown = Seller.shown(store);
        assertTrue(shown, shown.contains("¥ 6,900") && shown.contains("300克") && !shown.contains("40根"));  // 300 x 10 + 40 x 15 + 700 x 5

        TabLayout tabs = store.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        controller.pause().resume();                       // the lists reload on resume: the fresh tab keeps fresh grass
        shown = Seller.shown(store);
        assertTrue(shown, shown.contains("40根") && !shown.contains("300克"));
        tabs.getTabAt(2).select();
        assertTrue(Seller.shown(store).contains("700克"));

        tabs.getTabAt(0).select();
        Screens.tap(Seller.row(store.getWindow().getDecorView(), "300克"));
        StockDetailActivity detail = Screens.next(store, StockDetailActivity.class);
        shown = Seller.shown(detail);
        // ¥ 3,000 is the 300 x 10 share of the overview total, and order types 2, 1 and 0 read
        // 订单出库, 新增出库 and 新增入库, with minus signs for the two outgoing ones.
        assertTrue(shown, shown.contains("-50克|订单出库\nXC-T3") && shown.contains("-150克|新增出库\nCK-T2")
                && shown.contains("+500克|新增入库\nRK-T1") && shown.contains("¥ 3,000\n该规格总估值"));
        // The history covers one SKU only, so the grass-1 stock must not appear on it.
        assertFalse(shown.contains("40根"));
    }
}
