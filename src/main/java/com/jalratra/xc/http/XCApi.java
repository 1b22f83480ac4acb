/*
 * Declares the client side of the app's HTTP backend as a Retrofit interface, together with a set
 * of integer status constants and a static accessor that gets an ApiService from the rxhttp Api
 * base class. A caller obtains the service through XCApi.api(), invokes an endpoint method with
 * paging values and a body map or bean, and subscribes to the returned Observable, which yields an
 * XCResponse wrapping the declared payload type. Paged endpoints send pageNum and pageSize in the
 * query string and the remaining parameters in the request body. XCApi keeps no fields of its own;
 * the only shared values are the static constants in ApiCode.
 */
package com.jalratra.xc.http;

import com.jalratra.xc.module.home.model.ResultForUserBean;
import com.jalratra.xc.module.home.model.SearchResultBean;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.GoodListBean;
import com.jalratra.xc.module.main.model.GoodsDetailBean;
import com.jalratra.xc.module.main.model.HomeListBean;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.module.main.model.NewsBannerBean;
import com.jalratra.xc.module.main.model.NewsDetailBean;
import com.jalratra.xc.module.main.model.NewsListBean;
import com.jalratra.xc.module.main.model.QuotationBean;
import com.jalratra.xc.module.main.model.RecordListBean;
import com.jalratra.xc.module.main.model.UserInfoBean;
import com.jalratra.xc.module.mine.model.BillListBean;
import com.jalratra.xc.module.mine.model.CommunityNotifyMsgBean;
import com.jalratra.xc.module.mine.model.CouponsListBean;
import com.jalratra.xc.module.mine.model.FollowAndFansBean;
import com.jalratra.xc.module.mine.model.OrderCountBean;
import com.jalratra.xc.module.mine.model.PreRechargeBean;
import com.jalratra.xc.module.mine.model.SystemMsgBean;
import com.jalratra.xc.module.mine.model.WalletDataBean;
import com.jalratra.xc.module.order.model.AliAccountListBean;
import com.jalratra.xc.module.order.model.DiscountInfoBean;
import com.jalratra.xc.module.order.model.GiftBoxBean;
import com.jalratra.xc.module.order.model.OrderInfoBean;
import com.jalratra.xc.module.order.model.OrderListBean;
import com.jalratra.xc.module.order.model.PreOrderInfoBean;
import com.jalratra.xc.module.order.model.SFPreOrderResultBean;
import com.jalratra.xc.module.order.model.SubmitOrderBean;
import com.jalratra.xc.module.order.model.TrackingInfoBean;
import com.jalratra.xc.module.seller.model.AddSellGoodsBean;
import com.jalratra.xc.module.seller.model.AnnouncementListBean;
import com.jalratra.xc.module.seller.model.IdentifyInfoBean;
import com.jalratra.xc.module.seller.model.InAndOutStoreRecordBean;
import com.jalratra.xc.module.seller.model.OutStoreBean;
import com.jalratra.xc.module.seller.model.SellOrderCountBean;
import com.jalratra.xc.module.seller.model.SellOrderListBean;
import com.jalratra.xc.module.seller.model.SkuStockBean;
import com.jalratra.xc.module.seller.model.StockRecordListBean;
import com.jalratra.xc.module.seller.model.StoreInOutApplyBean;
import com.jalratra.xc.module.seller.model.StoreOrderInfoBean;
import com.jalratra.xc.module.seller.model.StoreOverviewBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import per.goweii.rxhttp.request.Api;
import per.goweii.rxhttp.request.base.BaseBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Extends the rxhttp Api base class so that its inherited static api(Class) lookup can be called
 * here unqualified; XCApi itself adds no instance members and only groups the accessor, the status
 * constants and the endpoint interface under one name.
 */
public class XCApi extends Api {

    /**
     * Single entry point for every request in this interface, so call sites read as
     * XCApi.api().login(map) instead of naming the service class each time; changing the interface
     * type here changes the service every caller receives.
     */
    public static ApiService api() {
        // Passes ApiService.class to the inherited api(Class), which supplies the implementation;
        // whatever base URL, converters and call adapter it was set up with apply to every method
        // below, since none of the relative paths carry a host.
        return api(ApiService.class);
    }

    /**
     * Integer status values kept together so code comparing response codes can use names instead
     * of literals; they are plain int constants and nothing in this class ties them to a
     * particular response field.
     */
    public static class ApiCode {
        /**
         * Negative, so it cannot collide with any of the positive codes below; keep new codes
         * distinct from it and from each other, because equal values would make two outcomes
         * indistinguishable.
         */
        public static final int FAILED_NO_CACHE = -9000;
        /**
         * Same number as the HTTP Bad Request status, but it is only an int constant here and is
         * not produced from the transport status by anything in this class.
         */
        public static final int ERROR = 400;
        /**
         * Same number as the HTTP OK status; like ERROR it is a plain constant.
         */
        public static final int SUCCESS = 200;
        /**
         * Separate value for the not-logged-in case, so a check against it can be told apart from
         * a generic ERROR.
         */
        public static final int FAILED_NOT_LOGIN = 1000;
        /**
         * Only a meaning for the order-submission flow is recorded for this value; it is distinct
         * from the other constants in ApiCode.
         */
        public static final int FAILED_SUBMIT_ORDER_HAS_NEED_PAY_ORDER = 9002;//提交订单code-有待支付订单
    }

    public interface ApiService {
        /*登录*/
        @POST("user/login")
        Observable<XCResponse<LoginBean>> login(@Body Map<String, String> map);

        /*第三方登录*/
        @POST("user/loginThirdparty")
        Observable<XCResponse<LoginBean>> bindPhone(@Body Map<String, String> map);

        /*退出登录*/
        @POST("user/loginExit")
        Observable<XCResponse<BaseBean>> logout();

        /*发送验证码*/
        @POST("user/loginPhoneVerify")
        Observable<XCResponse<String>> sendCode(@Body Map<String, String> map);

        /*更换手机号*/
        @POST("user/updateUserPhone")
        Observable<XCResponse<String>> changePhone(@Body Map<String, String> map);

        /*首页列表*/
        @POST("home/homeList")
        Observable<XCResponse<HomeListBean>> getRecommendList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*关注列表*/
        @POST("home/follow")
        Observable<XCResponse<HomeListBean>> getAttentionList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*精选列表*/
        @POST("home/niceList")
        Observable<XCResponse<HomeListBean>> getNiceList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*动态列表*/
        @POST("home/dynamicList")
        Observable<XCResponse<HomeListBean>> getDynamicList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*话题关注取关*/
        @POST("home/addOrDelFollowTopic")
        Observable<XCResponse<String>> followTopic(@Body Map<String, Object> map);

        /*大咖用户关注取关*/
        @POST("home/addFollow")
        Observable<XCResponse<String>> follow(@Body Map<String, Object> map);

        /*大咖用户点赞、取消点赞*/
        @POST("home/nice")
        Observable<XCResponse<String>> collect(@Body Map<String, Object> map);

        /*普通用户粉丝增减*/
        @POST("home/addOrDelFans")
        Observable<XCResponse<String>> updateFollowState(@Body Map<String, Object> map);

        /*评论列表*/
        @POST("home/commentList")
        Observable<XCResponse<CommentBean>> getCommentList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*获取是否关注*/
        @POST("home/isFollowTopic")
        Observable<XCResponse<Integer>> getFollowState(@Body Map<String, Object> map);

        /*评论*/
        @POST("home/addComment")
        Observable<XCResponse<String>> addComment(@Body Map<String, Object> map);

        /*发布动态*/
        @POST("home/addHome")
        Observable<XCResponse<String>> publish(@Body Map<String, Object> map);

        /*添加二级评论*/
        @POST("home/addComment2")
        Observable<XCResponse<String>> addLevelSecondComment(@Body Map<String, Object> map);

        /*删除评论*/
        @POST("home/delComment")
        Observable<XCResponse<String>> delComment(@Body Map<String, Object> map);

        /*订单列表*/
        @POST("order/orderList")
        Observable<XCResponse<OrderListBean>> getOrderList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*订单详情*/
        @POST("order/orderInfo")
        Observable<XCResponse<OrderInfoBean>> getOrderInfo(@Body Map<String, Object> map);

        /*卖家订单列表*/
        @POST("seller/sellerOrderList")
        Observable<XCResponse<OrderListBean>> getSellOrderList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);


        /*卖家订单商品列表*/
        @POST("seller/saleManageList")
        Observable<XCResponse<List<SellOrderListBean>>> getSellList(@Body Map<String, Object> map);

        /*卖家订单商品添加*/
        @POST("seller/saleManageAdd")
        Observable<XCResponse<String>> onShelfGoods(@Body AddSellGoodsBean map);

        /*卖家订单更新商品*/
        @POST("seller/saleManageUpdate")
        Observable<XCResponse<String>> updateSellGoods(@Body Map<String, Object> map);

        /*卖家订单商品上下架*/
        @POST("seller/saleManageUpOrDown")
        Observable<XCResponse<String>> upOrDown(@Body Map<String, Object> map);

        /*卖家订单删除*/
        @POST("seller/saleManageDel")
        Observable<XCResponse<String>> deleteSellGoods(@Body Map<String, Object> map);

        /*卖家订单商品列表类型数量*/
        @POST("seller/sellerOrderCount")
        Observable<XCResponse<SellOrderCountBean>> getSellOrderCount(@Body Map<String, Object> map);

        /*入驻审核申请*/
        @POST("seller/authApply")
        Observable<XCResponse<String>> authSeller(@Body Map<String, Object> map);

        /*寄存单列表*/
        @POST("seller/storeOrderDetail")
        Observable<XCResponse<InAndOutStoreRecordBean>> getInAndOutStoreRecordList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*寄存单详情*/
        @POST("seller/storeOrderInfo")
        Observable<XCResponse<StoreOrderInfoBean>> getStoreOrderInfo(@Body Map<String, Object> map);

        /*商品价格查询*/
        @POST("seller/skuMarketPrice")
        Observable<XCResponse<String>> getSkuPrice(@Body Map<String, Object> map);

        /*申请入库*/
        @POST("seller/storeInOutApply")
        Observable<XCResponse<String>> storeInApply(@Body StoreInOutApplyBean map);

        /*申请出库*/
        @POST("seller/storeInOutApply")
        Observable<XCResponse<OutStoreBean>> storeOutApply(@Body StoreInOutApplyBean map);

        /*出库支付回调*/
        @POST("seller/findIsSuccessOrder")
        Observable<XCResponse<String>> outStorePayResult(@Body Map<String, Object> map);

        /*出库支付取消*/
        @POST("seller/delOrderPay")
        Observable<XCResponse<String>> outStoreCancel(@Body Map<String, Object> map);

        /*录入物流单号*/
        @POST("seller/storeUpdateWaybill")
        Observable<XCResponse<String>> inputWayBillNum(@Body Map<String, Object> map);

        /*库存列表*/
        @POST("seller/store")
        Observable<XCResponse<List<SkuStockBean>>> getStoreSkuStock(@Body Map<String, Object> map);

        /*库存详情列表*/
        @POST("seller/storeHistory")
        Observable<XCResponse<StockRecordListBean>> getStockDetailList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*商家库列表数量统计*/
        @POST("seller/storeManageCount")
        Observable<XCResponse<StoreOverviewBean>> getStoreOverviewData(@Body Map<String, Object> map);

        /*公告列表*/
        @POST("seller/noticeList")
        Observable<XCResponse<AnnouncementListBean>> getAnnouncementList(@Query("pageNum") int page, @Query("pageSize") int size);

        /*标签列表*/
        @GET("home/labels")
        Observable<XCResponse<List<LabelBean>>> getLabels();

        /*MSG--社区通知*/
        @POST("msg/msgList")
        Observable<XCResponse<CommunityNotifyMsgBean>> getCommunityNotifyMsg(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*MSG--获取动态详情*/
        @POST("msg/postInfo")
        Observable<XCResponse<DynamicListBean>> getDynamicDetail(@Body Map<String, Object> map);

        /*MSG--系统通知*/
        @POST("msg/systemMsgList")
        Observable<XCResponse<SystemMsgBean>> getSystemMsgList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*新闻列表banner*/
        @POST("news/information")
        Observable<XCResponse<NewsBannerBean>> getNewsBanner();

        /*新闻列表*/
        @POST("news/newsList")
        Observable<XCResponse<NewsListBean>> getNewsList(@Query("pageNum") int page, @Query("pageSize") int size);

        /*新闻详情*/
        @POST("news/newsInfo")
        Observable<XCResponse<NewsDetailBean>> getNewsDetail(@Body Map<String, Object> map);

        /*未读消息数获取*/
        @POST("msg/findMsgListCount")
        Observable<XCResponse<Integer>> getMsgCount(@Body Map<String, Object> map);

        /*筹码报价页面*/
        @POST("quotation/report")
        Observable<XCResponse<QuotationBean>> getQuotation(@Body Map<String, Object> map);

        /*筹码成交记录*/
        @POST("quotation/successOrders")
        Observable<XCResponse<List<RecordListBean>>> getRecord(@Body Map<String, Object> map);

        /*上传图片*/
        @Multipart
        @POST("uploadFile")
        Observable<XCResponse<List<String>>> uploadFile(@Part List<MultipartBody.Part> files);

        /*订单数量统计*/
        @POST("order/findMyOrderCount")
        Observable<XCResponse<OrderCountBean>> getOrderCount(@Body Map<String, Object> map);

        /*查找现货列表*/
        @POST("goods/goodsList")
        Observable<XCResponse<GoodListBean>> getBuyList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*获取用户信息*/
        @POST("home/findUser")
        Observable<XCResponse<UserInfoBean>> getUserInfo(@Body Map<String, Object> map);

        /*顺丰预下单获取运费*/
        @Headers("Content-Type:application/json; charset=utf-8")
        @POST("https://commit-openic.sf-express.com/open/api/external/precreateorder")
        Observable<XCResponse<SFPreOrderResultBean>> getFare(@Query(value = "sign", encoded = true) String sign, @Body RequestBody order);

        /*获取物流跟踪信息*/
        @POST("ls/findWaybillInfo")
        Observable<XCResponse<TrackingInfoBean>> getTrackingInfo(@Body Map<String, Object> map);

        /*商品详情*/
        @POST("goods/goodsInfo")
        Observable<XCResponse<GoodsDetailBean>> getGoodsInfo(@Body Map<String, Object> map);

        /*热门搜索*/
        @GET("home/hotSearch")
        Observable<XCResponse<List<String>>> getHotSearchKey();

        /*搜索*/
        @POST("home/searchAll")
        Observable<XCResponse<SearchResultBean<DynamicListBean>>> searchForAll(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /**
         * Same path, query parameters and body type as searchForAll above; only the declared
         * payload differs, with the result list typed as ResultForUserBean instead of
         * DynamicListBean. Retrofit deserializes the response into whichever type the invoked
         * method declares, so the caller must pick the method that matches the kind of result its
         * body map asks for, or the fields will not line up with the payload it receives.
         */
        @POST("home/searchAll")
        Observable<XCResponse<SearchResultBean<ResultForUserBean>>> searchForUser(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*礼盒列表*/
        @POST("goods/packs")
        Observable<XCResponse<List<GiftBoxBean>>> getGiftBoxList(@Body Map<String, Object> map);

        /*地址列表*/
        @POST("goods/address")
        Observable<XCResponse<List<AddressListBean>>> getAddressList(@Body Map<String, Object> map);

        /*新增、修改地址*/
        @POST("goods/address")
        Observable<XCResponse<String>> addOrUpdateAddress(@Body Map<String, Object> map);

        /*提交订单*/
        @POST("alipay/order")
        Observable<XCResponse<PreOrderInfoBean>> submitOrder(@Body SubmitOrderBean order);

        /*鉴定信息*/
        @POST("seller/sellerAppraisal")
        Observable<XCResponse<IdentifyInfoBean>> getIdentifyInfo(@Body Map<String, Object> map);

        /*提交鉴定结果*/
        @POST("ls/resultSubmit")
        Observable<XCResponse<String>> identifyResultConfirm(@Body Map<String, Object> map);

        /*获取用户钱包数据*/
        @POST("wallet/walletInfo")
        Observable<XCResponse<WalletDataBean>> getBalanceData(@Body Map<String, Object> map);

        /*交易账单列表*/
        @POST("wallet/billList")
        Observable<XCResponse<BillListBean>> getBillList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*提现申请*/
        @POST("wallet/transferApply")
        Observable<XCResponse<String>> withDrawAmount(@Body Map<String, Object> map);

        /*修改密码*/
        @POST("wallet/updateWalletPassword")
        Observable<XCResponse<String>> updatePwd(@Body Map<String, Object> map);

        /*提现-验证密码*/
        @POST("wallet/verifyPassword")
        Observable<XCResponse<String>> verifyPwd(@Body Map<String, Object> map);

        /*提现-账户列表*/
        @POST("wallet/card")
        Observable<XCResponse<List<AliAccountListBean>>> getAccountList(@Body Map<String, Object> map);

        /*提现-添加提现账户*/
        @POST("wallet/card")
        Observable<XCResponse<String>> addOrUpdateAccount(@Body Map<String, Object> map);

        /*更新个人信息*/
        @POST("user/updateUser")
        Observable<XCResponse<String>> updateUserInfo(@Body Map<String, Object> map);

        /*微信绑定删除*/
        @POST("user/bindOrDelThird")
        Observable<XCResponse<String>> updateWxBindState(@Body Map<String, Object> map);

        /*反馈意见*/
        @POST("help/feedback")
        Observable<XCResponse<String>> feedBack(@Body Map<String, Object> map);

        /*成本报价支付*/
        @POST("seller/costPlay")
        Observable<XCResponse<String>> costPay(@Body Map<String, Object> map);

        /*优惠券 列表*/
        @POST("coupon/userCouponList")
        Observable<XCResponse<CouponsListBean>> getCouponsList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*优惠码 兑换信息*/
        @POST("coupon/marketingCodeInfo")
        Observable<XCResponse<DiscountInfoBean>> getDiscountNumInfo(@Body Map<String, Object> map);

        /*充值 前置*/
        @POST("wallet/recharge")
        Observable<XCResponse<PreRechargeBean>> rechargeSubmit(@Body Map<String, Object> map);

        /*充值 取消*/
        @POST("wallet/closeWalletTrade")
        Observable<XCResponse<String>> cancelRecharge(@Body Map<String, Object> map);

        /*充值 结果提交*/
        @POST("wallet/rechargeResult")
        Observable<XCResponse<String>> rechargeResult(@Body Map<String, Object> map);

        /*订单 取消*/
        @POST("order/closeOrder")
        Observable<XCResponse<String>> cancelOrder(@Body Map<String, Object> map);

        /*订单 支付*/
        @POST("wallet/payment")
        Observable<XCResponse<String>> selPaymentAndPay(@Body Map<String, Object> map);


        /*大咖用户关注列表*/
        @POST("home/myFollowList")
        Observable<XCResponse<FollowAndFansBean>> getFollowList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*大咖用户粉丝列表*/
        @POST("home/myFansList")
        Observable<XCResponse<FollowAndFansBean>> getFansList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

        /*大咖用户关注话题列表*/
        @POST("home/myFollowTopList")
        Observable<XCResponse<FollowAndFansBean>> getFollowTopicList(@Query("pageNum") int page, @Query("pageSize") int size, @Body Map<String, Object> map);

    }

}
