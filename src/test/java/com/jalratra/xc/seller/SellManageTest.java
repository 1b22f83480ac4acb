/*
 * Runs a listing's life cycle from the seller's sell management: 300 g of stock is listed, shown
 * in the buy tab, taken off the shelf, edited from the second tab and deleted. The
 * AddSellGoodsActivity form is filled through fill and is first refused for a price that is not a
 * multiple of 5. Each step waits for its toast and for the management lists to reload, finding
 * rows by their text with Seller.find and Seller.row. The last step checks that the server holds
 * no goods row for the user.
 */
package com.jalratra.xc.seller;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.seller.activity.AddSellGoodsActivity;
import com.jalratra.xc.module.seller.activity.SellManageActivity;
import com.jalratra.xc.module.seller.activity.SellerCenterActivity;
import com.jalratra.xc.module.seller.activity.StockDetailActivity;
import com.jalratra.xc.module.seller.activity.StoreManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J34: a listing from stock, shown in the buy tab; taken down, edited and deleted from the sell manage tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SellManageTest {

    @Test
    public void listTakeDownEditDelete() throws Exception {
        String id = Seller.newUser(2);
        Seller.stock(id, 0, 0, 0, 300);
        MainActivity main = Seller.tapSellerRow();
        SellerCenterActivity center = Screens.next(main, SellerCenterActivity.class);
        Screens.tap(center.findViewById(R.id.sellManageLayout));
        SellManageActivity manage = Screens.next(center, SellManageActivity.class);
        // Adding a listing goes through store management to pick the stock it sells from.
        Screens.tap(manage.findViewById(R.id.addNewGoodsTv));
        StoreManageActivity store = Screens.next(manage, StoreManageActivity.class);
        Screens.tap(Seller.row(store.getWindow().getDecorView(), "300克"));
        StockDetailActivity detail = Screens.next(store, StockDetailActivity.class);
        Screens.tap(detail.findViewById(R.id.publishOnShelfTv));
        AddSellGoodsActivity add = Screens.next(detail, AddSellGoodsActivity.class);
        // The form shows the chosen stock's 300 g.
        assertTrue(Seller.shown(add).contains("300 克\n该规格库存"));

        // Price 12 is refused because 12 is not a multiple of 5; 10 passes below.
        fill(add, "200", "50", "12");
        Screens.tap(add.findViewById(R.id.addAndSellTv));
        assertEquals("单价请输入5的倍数", ShadowToast.getTextOfLatestToast());
        fill(add, "200", "50", "10");
        Screens.tap(add.findViewById(R.id.addAndSellTv));
        Screens.waitFor(10000, () -> add.isFinishing() && "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads asynchronously, so the new row is awaited by its stock text.
        Screens.waitFor(10000, () -> Seller.find(manage.getWindow().getDecorView(), "出售库存：200克") != null);
        assertTrue(Seller.shown(manage).contains("单价：10/克      成交0单"));

        // A second MainActivity acts as the buyer's view, and its buy tab must list a row naming
        // this seller.
        MainActivity buyer = Robolectric.buildActivity(MainActivity.class).setup().get();  // the buy tab lists it
        Screens.tap(buyer.findViewById(R.id.ivTabTwo));
        Screens.waitFor(10000, () -> Seller.find(buyer.getWindow().getDecorView(), "卖家" + id) != null);

        // Taking the listing down uses the row's own button, after which the listing appears on
        // tab 1 of the pager.
        Screens.tap(Seller.row(manage.getWindow().getDecorView(), "单价：10/克").findViewById(R.id.offShelfTv));
        Screens.waitFor(10000, () -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        ((ViewPager) manage.findViewById(R.id.vp)).setCurrentItem(1);
        Screens.waitFor(10000, () -> Seller.find(manage.getWindow().getDecorView(), "出售库存：200克") != null);
        Screens.tap(Seller.row(manage.getWindow().getDecorView(), "出售库存：200克"));
        // Tapping a taken-down row opens the same form for editing, prefilled with price 10.
        AddSellGoodsActivity edit = Screens.next(manage, AddSellGoodsActivity.class);
        assertEquals("10", ((EditText) edit.findViewById(R.id.priceEt)).getText().toString());
        // 15 is a multiple of 5, so this edit is accepted.
        fill(edit, "250", "50", "15");
        Screens.tap(edit.findViewById(R.id.addAndSellTv));
        Screens.waitFor(10000, () -> edit.isFinishing() && "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitFor(10000, () -> Seller.find(manage.getWindow().getDecorView(), "单价：15/克") != null);

        Screens.tap(Seller.row(manage.getWindow().getDecorView(), "单价：15/克").findViewById(R.id.removeTv));
        // Deletion asks for confirmation first.
        Screens.tap(Screens.shownDialogView().findViewById(R.id.basic_ui_tv_dialog_tip_yes));
        Screens.waitFor(10000, () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitFor(10000, () -> Seller.find(manage.getWindow().getDecorView(), "单价：15/克") == null);
        // With the only listing deleted, no goods row remains for the user.
        assertNull(Screens.server().state().find("goods", "user_id", id));
    }

    /**
     * Sets stock, quota and price as text and leaves validation to the submit button.
     */
    static void fill(AddSellGoodsActivity screen, String stock, String quota, String price) {
        ((EditText) screen.findViewById(R.id.stockEt)).setText(stock);
        ((EditText) screen.findViewById(R.id.quotaEt)).setText(quota);
        ((EditText) screen.findViewById(R.id.priceEt)).setText(price);
    }
}
