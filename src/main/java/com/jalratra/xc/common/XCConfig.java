package com.jalratra.xc.common;

/**
 * App-wide settings. The sizes are in px and are set by XCApp from the screen width at start-up.
 */
public class XCConfig {

    /**
     * Card width in the one-column follow feed.
     */
    public static int fullScreenWidth;
    /**
     * Card width in the two-column staggered grids.
     */
    public static int halfScreenWidth;
    /**
     * Height cap of a video (or other non-image) card.
     */
    public static int maxHeight;
    /**
     * Height cap of an image card.
     */
    public static int imageMaxHeight;
    /**
     * Lowest card height.
     */
    public static int minHeight;
    /**
     * Height clamps of the banner on the post detail page.
     */
    public static int bannerMaxHeight;
    public static int bannerMinHeight;


    /**
     * Umeng event ids, by index.
     */
    public static final String[] UM_EVENT_ID_ARRAY = {
            "sell_detail_view",          // 0 现货详情
            "submit_order_view",         // 1 提交订单
            "submit_payment",            // 2 提交支付
            "pay_dialog_confirm",        // 3 支付弹窗确认
            "pay_dialog_show",           // 4 支付弹窗显示
            "has_unpaid_order",          // 5 存在待支付订单
            "pay_success",               // 6 支付成功
            "order_list_view",           // 7 订单列表
            "pay_tips_show",             // 8 支付提示
            "sell_detail_leave",         // 9 离开现货详情
            "submit_order_leave",        // 10 离开提交订单
            "order_list_cancel",         // 11 订单列表取消订单
            "order_list_pay",            // 12 订单列表去支付
            "order_detail_cancel",       // 13 订单详情取消订单
            "order_detail_pay",          // 14 订单详情去支付
            "order_detail_view",         // 15 订单详情
            "more_gift_box",             // 16 更多礼盒
            "help_center"                // 17 帮助中心
    };

    /**
     * Page titles sent with the Umeng events, by index.
     */
    public static final String[] UM_EVENT_ID_DESC_ARRAY = {
            "现货详情",
            "提交订单",
            "支付订单"
    };
}
