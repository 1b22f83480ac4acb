/*
 * Shows a paid buyer order from the seller's side. A goods row is inserted straight into server
 * state for a seller who holds 500 g of stock. A second user then submits an order of 20 at price
 * 10 and pays through XCApi, as the buy tab's screens would. Back as the seller, the center counts
 * one waiting order, its list and detail show price, quantity, fee and expected income, and the
 * warehouse stock drops by the ordered amount with a stock_history row for the order.
 */
package com.jalratra.xc.seller;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.http.XCApi;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.order.model.SubmitOrderBean;
import com.jalratra.xc.module.seller.activity.SellOrderDetailActivity;
import com.jalratra.xc.module.seller.activity.SellOrderListActivity;
import com.jalratra.xc.module.seller.activity.SellerCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J39: a buyer's paid order of this seller's listing: counted, listed under 待鉴别, its detail; the stock leaves the warehouse. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SellOrderTest {

    @Test
    public void paidOrderShowsToTheSeller() throws Exception {
        String seller = Seller.newUser(2);
        Seller.stock(seller, 0, 0, 0, 500);
        // The listing is inserted directly rather than through the form, and the server gives it
        // the id read back below.
        JsonObject goods = new Gson().fromJson("{category_grass:0,category_weight:0,category_level:0,price:10,unit:'克',"
                + "stock:300,quota:10,is_put:1,cover:'',create_time:'2026-12-16 09:00:00'}", JsonObject.class);
        goods.addProperty("user_id", seller);
        goods.addProperty("store_id", "S" + seller);
        Screens.server().state().insert("goods", goods);

        String buyer = Seller.newUser(0);                  // the buyer submits and pays as the buy tab's screens send it
        // The buyer's wallet of 1000 covers the order total of 217.
        Seller.wallet(buyer, 1000);
        SubmitOrderBean order = new Gson().fromJson("{goodsPrice:'10',goodsNumber:'20',packId:'6001',totalPrice:'217',"
                + "placeConsignee:'钱买家'}", SubmitOrderBean.class);
        order.setUserId(buyer);
        order.setGoodsId(goods.get("id").getAsString());
        // Submitting returns the new order id, which is used to pay and later to find the order's
        // rows.
        String orderId = XCApi.api().submitOrder(order).blockingFirst().getData().getOrderId();
        Map<String, Object> pay = new HashMap<>();
        pay.put("userId", buyer);
        pay.put("orderId", orderId);
        // Pays with type 0 and the wallet password, and the call must answer with code 200.
        pay.put("type", 0);
        pay.put("password", "123456");
        assertEquals(200, XCApi.api().selPaymentAndPay(pay).blockingFirst().getCode());

        // Everything from here runs as the seller.
        Screens.loginAs(seller);
        MainActivity main = Seller.tapSellerRow();
        SellerCenterActivity center = Screens.next(main, SellerCenterActivity.class);
        // One order waits under the first count, and none has shipped.
        assertTrue(Seller.shown(center).contains("1\n待鉴别|0\n已发货"));
        Screens.tap(center.findViewById(R.id.toBeDeliveredTv));
        SellOrderListActivity list = Screens.next(center, SellOrderListActivity.class);
        // The list row is found by the order id text.
        Screens.tap(Seller.row(list.getWindow().getDecorView(), orderId));
        SellOrderDetailActivity detail = Screens.next(list, SellOrderDetailActivity.class);
        String shown = Seller.shown(detail);
        assertTrue(shown, shown.contains("待鉴别") && shown.contains("成交单价：10") && shown.contains("成交量：20克")
                && shown.contains("技术服务费：16.00") && shown.contains("预计收益：169.00"));

        JsonObject stock = Screens.server().state().find("stock", "user_id", seller);
        // Warehouse stock 500 − 20 ordered = 480, while the listing's own stock of 300 is a
        // separate field on the goods row.
        assertEquals(480, stock.get("stock").getAsInt());
        JsonObject record = Screens.server().state().find("stock_history", "order_id", orderId);
        // The order leaves a stock_history record keyed by its id with order_type 2.
        assertEquals(2, record.get("order_type").getAsInt());
    }
}
