/*
 * Builds and sends the order, address, payment, shipping and seller-store network calls. Each
 * static method takes its arguments, and for most calls the current user's id from UserUtils, and
 * either puts them into a fresh HashMap or passes a bean through unchanged. It then picks the
 * matching endpoint on XCApi.api() and hands it to the inherited request helper with the caller's
 * listener. The returned Disposable lets the caller cancel the call. No state is kept between
 * calls. Paged lists fix the page size at 20, and getFare alone builds its own signed JSON body.
 */
package com.jalratra.xc.module.order.model;

import android.util.Base64;

import com.google.gson.Gson;
import com.jalratra.xc.http.BaseRequest;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.http.XCApi;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.seller.model.AddSellGoodsBean;
import com.jalratra.xc.module.seller.model.IdentifyInfoBean;
import com.jalratra.xc.module.seller.model.InAndOutStoreRecordBean;
import com.jalratra.xc.module.seller.model.OutStoreBean;
import com.jalratra.xc.module.seller.model.SellOrderListBean;
import com.jalratra.xc.module.seller.model.SkuStockBean;
import com.jalratra.xc.module.seller.model.StockRecordListBean;
import com.jalratra.xc.module.seller.model.StoreInOutApplyBean;
import com.jalratra.xc.module.seller.model.StoreOrderInfoBean;
import com.jalratra.xc.module.seller.model.StoreOverviewBean;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.utils.coder.MD5Coder;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRequest extends BaseRequest {

    /**
     * Lists the current user's addresses through the address endpoint, which is told what to do by
     * the "type" value, here "find".
     */
    public static Disposable getAddressList(RequestListener<List<AddressListBean>> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", "find");
        return request(XCApi.api().getAddressList(params), listener);
    }

    /**
     * Deletes an address through the same endpoint as add and update, selected by type "del", with
     * userAddressId naming the row.
     */
    public static Disposable deleteAddress(String addressId, RequestListener<String> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", "del");
        params.put("userAddressId", addressId);
        return request(XCApi.api().addOrUpdateAddress(params), listener);
    }

    /**
     * type is sent as given and chooses the action. Only "update" also sends addressId, so for any
     * other type addressId is ignored and may be null. isDef goes out as a string, not a boolean.
     */
    public static Disposable addOrUpdateAddress(String type, String name, String phone, String address, String province, String city, String area, String isDef, String addressId, RequestListener<String> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("consignee", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("isDef", isDef);
        params.put("userId", userId);
        // equals is called on type itself, so a null type throws NullPointerException before any
        // request is built.
        if (type.equals("update"))
            params.put("userAddressId", addressId);
        return request(XCApi.api().addOrUpdateAddress(params), listener);
    }

    /**
     * Both ints are sent as decimal text: goods_grass 2 and goods_weight 50 become "2" and "50".
     */
    public static Disposable getGiftBoxList(int goods_grass, int goods_weight, RequestListener<List<GiftBoxBean>> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsGrass", String.valueOf(goods_grass));
        params.put("goodsWeight", String.valueOf(goods_weight));
        return request(XCApi.api().getGiftBoxList(params), listener);
    }

    /**
     * Signs the pre-order and sends it as a raw JSON body instead of a form map. The sign and the
     * body go to getFare as two separate arguments.
     */
    public static Disposable getFare(SFPreOrderBean preOrderBean, RequestListener<SFPreOrderResultBean> listener) {
        String md5 = "&YOUR_APP_ID&YOUR_APP_SECRET";
        // Push time is whole seconds, so 12345678 ms becomes 12345. It is set on the caller's bean
        // before serialising, which changes that bean and makes the sign cover this timestamp.
        long timeStamp = System.currentTimeMillis() / 1000;
        preOrderBean.setPush_time(timeStamp);
        Gson gson = new Gson();
        // The same JSON string is both hashed and sent, so the sign matches the body byte for
        // byte. A change to the bean after this line reaches neither.
        String enCodeStr = gson.toJson(preOrderBean);
        // The hash input is the JSON text followed directly by the fixed md5 suffix, with no
        // separator added here.
        String md5Str = MD5Coder.encode(enCodeStr + md5);
        // The MD5 result string is Base64-encoded from its bytes in the platform default charset.
        String md5sign = Base64.encodeToString(md5Str.getBytes(), Base64.DEFAULT);
        // Base64.DEFAULT wraps its output with line breaks, including a trailing newline. Removing
        // every "\n" leaves a single-line value.
        md5sign = md5sign.replace("\n", "");
        // The body is labelled as UTF-8 JSON.
        return request(XCApi.api().getFare(md5sign, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), enCodeStr)), listener);
    }

    /**
     * Looks up a discount code exactly as passed, with no trimming or empty check here.
     */
    public static Disposable discountNumInfo(String code, RequestListener<DiscountInfoBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return request(XCApi.api().getDiscountNumInfo(params), listener);
    }

    /**
     * Sends the whole bean as the request without adding the user id, so the caller must have
     * filled it in.
     */
    public static Disposable submitOrder(SubmitOrderBean bean, RequestListener<PreOrderInfoBean> listener) {
        return request(XCApi.api().submitOrder(bean), listener);
    }

    /**
     * state -1 means no filter, and orderState is then left out of the map entirely. Any other
     * value is sent as text, so 3 becomes "3".
     */
    public static Disposable getOrderList(int state, int page, RequestListener<OrderListBean> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        if (state != -1)
            params.put("orderState", String.valueOf(state));
        // page is passed through unchecked.
        return request(XCApi.api().getOrderList(page, 20, params), listener);
    }

    public static Disposable getOrderInfo(String orderId, RequestListener<OrderInfoBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return request(XCApi.api().getOrderInfo(params), listener);
    }

    /**
     * cost chooses between two endpoints that share userId, orderId, type and password. Only the
     * costPay path also sends price. type stays an Integer in the map, unlike the ints converted
     * to strings elsewhere.
     */
    public static Disposable selPaymentAndPay(String orderId, int type, String pass, boolean cost, String price, RequestListener<String> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("type", type);
        params.put("password", pass);
        if (cost) {
            params.put("price", price);
            return request(XCApi.api().costPay(params), listener);
        } else {
            return request(XCApi.api().selPaymentAndPay(params), listener);
        }
    }

    public static Disposable getTrackingInfo(String orderId, RequestListener<TrackingInfoBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return request(XCApi.api().getTrackingInfo(params), listener);
    }

    public static Disposable getIdentifyInfo(String orderId, RequestListener<IdentifyInfoBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return request(XCApi.api().getIdentifyInfo(params), listener);
    }

    public static Disposable cancelOrder(String orderId, RequestListener<String> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return request(XCApi.api().cancelOrder(params), listener);
    }

    /**
     * Same single-orderId map as cancelOrder, but sent to the out-store cancel endpoint.
     */
    public static Disposable outStoreCancel(String orderId, RequestListener<String> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return request(XCApi.api().outStoreCancel(params), listener);
    }

    public static Disposable outStorePayResult(String orderId, RequestListener<String> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return request(XCApi.api().outStorePayResult(params), listener);
    }

    /**
     * Unlike getOrderList there is no -1 case, so orderState is always sent. The current user's id
     * goes under goodsUserId instead of userId.
     */
    public static Disposable getSellOrderList(int state, int page, RequestListener<OrderListBean> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("goodsUserId", userId);
        params.put("orderState", String.valueOf(state));
        return request(XCApi.api().getSellOrderList(page, 20, params), listener);
    }

    public static Disposable getStoreOverviewData(RequestListener<StoreOverviewBean> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return request(XCApi.api().getStoreOverviewData(params), listener);
    }

    public static Disposable getStoreSkuStock(RequestListener<List<SkuStockBean>> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return request(XCApi.api().getStoreSkuStock(params), listener);
    }

    /**
     * Filters one SKU's stock records by its category fields. Each is formatted with %s, so
     * numbers become plain decimal text.
     */
    public static Disposable getStockDetailList(SkuStockBean skuStockBean, int page, RequestListener<StockRecordListBean> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("categoryGrass", String.format("%s", skuStockBean.getCategory_grass()));
        params.put("categoryWeight", String.format("%s", skuStockBean.getCategory_weight()));
        // categoryLevel is left out when category_grass is 2 and sent for any other value, such as
        // 1.
        if (skuStockBean.getCategory_grass() != 2)
            params.put("categoryLevel", String.format("%s", skuStockBean.getCategory_level()));
        return request(XCApi.api().getStockDetailList(page, 20, params), listener);
    }

    /**
     * orderType is always sent as an Integer. orderState follows the same -1-means-omit rule as
     * getOrderList.
     */
    public static Disposable getInAndOutStoreRecordList(int orderType, int orderState, int page, RequestListener<InAndOutStoreRecordBean> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderType", orderType);
        if (orderState != -1)
            params.put("orderState", String.valueOf(orderState));
        return request(XCApi.api().getInAndOutStoreRecordList(page, 20, params), listener);
    }

    public static Disposable getStoreOrderInfo(String orderId, RequestListener<StoreOrderInfoBean> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", orderId);
        return request(XCApi.api().getStoreOrderInfo(params), listener);
    }

    /**
     * isDiscern is sent as an Integer, not converted to text.
     */
    public static Disposable identifyResultConfirm(String orderId, int isDiscern, RequestListener<String> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("isDiscern", isDiscern);
        params.put("orderId", orderId);
        return request(XCApi.api().identifyResultConfirm(params), listener);
    }

    /**
     * The waybill number goes under the key waybillId, and type is kept as an Integer.
     */
    public static Disposable inputWayBillNum(String orderId, int type, String waybillNo, RequestListener<String> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("waybillId", waybillNo);
        params.put("orderId", orderId);
        return request(XCApi.api().inputWayBillNum(params), listener);
    }

    public static Disposable storeInApply(StoreInOutApplyBean bean, RequestListener<String> listener) {
        return request(XCApi.api().storeInApply(bean), listener);
    }

    public static Disposable storeOutApply(StoreInOutApplyBean bean, RequestListener<OutStoreBean> listener) {
        return request(XCApi.api().storeOutApply(bean), listener);
    }

    /**
     * Unlike the other seller calls, the user id comes from the caller rather than UserUtils, and
     * upOrDown is sent under the key isPut.
     */
    public static Disposable getSellList(String userId, int upOrDown, RequestListener<List<SellOrderListBean>> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("isPut", upOrDown);
        return request(XCApi.api().getSellList(params), listener);
    }

    public static Disposable onShelfGoods(AddSellGoodsBean bean, RequestListener<String> listener) {
        return request(XCApi.api().onShelfGoods(bean), listener);
    }

    /**
     * isPut is sent as given to the upOrDown endpoint, using the same key name that getSellList
     * filters on.
     */
    public static Disposable onOrDownShelf(int isPut, String goodsId, RequestListener<String> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("isPut", isPut);
        params.put("goodsId", goodsId);
        return request(XCApi.api().upOrDown(params), listener);
    }

    /**
     * sellId is sent under the goodsId key, as in updateGoods.
     */
    public static Disposable deleteGoods(String sellId, RequestListener<String> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("goodsId", sellId);
        return request(XCApi.api().deleteSellGoods(params), listener);
    }

    /**
     * All four values are strings passed through unparsed. max_stock is sent under the key quota.
     */
    public static Disposable updateGoods(String sellId, String stock, String max_stock, String price, RequestListener<String> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("goodsId", sellId);
        params.put("stock", stock);
        params.put("quota", max_stock);
        params.put("price", price);
        return request(XCApi.api().updateSellGoods(params), listener);
    }
}
