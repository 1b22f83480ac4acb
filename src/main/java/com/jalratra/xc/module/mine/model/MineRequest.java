/*
 * Static entry points for the "mine" section's network calls. Each method builds a parameter map,
 * usually keyed by the current user's id read from UserUtils at call time. It then gets an
 * Observable from XCApi.api() and passes it with the listener to BaseRequest.request. The
 * Disposable that comes back lets the caller cancel the request. Page sizes are fixed here: 40 for
 * most lists and 20 for announcements.
 */
package com.jalratra.xc.module.mine.model;

import com.jalratra.xc.http.BaseRequest;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.http.XCApi;
import com.jalratra.xc.http.XCResponse;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.seller.model.AnnouncementListBean;
import com.jalratra.xc.module.seller.model.SellOrderCountBean;
import com.jalratra.xc.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import per.goweii.rxhttp.request.base.BaseBean;

public class MineRequest extends BaseRequest {

    /**
     * 退出登录
     */
    public static Disposable logout(RequestListener<BaseBean> listener) {
        // No parameters are sent. The server is expected to know the session.
        Observable<XCResponse<BaseBean>> ob = XCApi.api().logout();
        return request(ob, listener);
    }

    /**
     * 获取社区通知列表
     */
    public static Disposable getCommunityNotifyMsg(
            int pageNum,
            RequestListener<CommunityNotifyMsgBean> listener
    ) {
        // The id is read fresh on every call, so a request made after logout or a switch of
        // account uses whatever id UserUtils holds at that moment.
        String UserId = UserUtils.getInstance().getUserId();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserId);

        // Page size 40 is fixed. Callers only pick the page number.
        Observable<XCResponse<CommunityNotifyMsgBean>> ob = XCApi.api().getCommunityNotifyMsg(pageNum, 40, param);
        return request(ob, listener);
    }

    /**
     * 获取粉丝 / 关注 / 关注话题列表
     */

    public static Disposable getFollowAndFansList(int type,
                                                  int page, RequestListener<FollowAndFansBean> listener) {
        String UserId = UserUtils.getInstance().getUserId();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserId);
        // Type selects the endpoint. -1 gives fans and 0 gives users followed. Any other value,
        // for example 1 or 5, falls through to the followed-topics list.
        if (type == -1) {
            Observable<XCResponse<FollowAndFansBean>> ob = XCApi.api().getFansList(page, 40, param);
            return request(ob, listener);
        } else if (type == 0) {
            Observable<XCResponse<FollowAndFansBean>> ob = XCApi.api().getFollowList(page, 40, param);
            return request(ob, listener);
        } else {
            Observable<XCResponse<FollowAndFansBean>> ob = XCApi.api().getFollowTopicList(page, 40, param);
            return request(ob, listener);
        }
    }

    /**
     * Sends the current user's id, the other user's id and the type together in one map. The type
     * is passed through unchecked.
     */
    public static Disposable updateFollowState(String fansUserId,
                                               int type, RequestListener<String> listener
    ) {
        String UserId = UserUtils.getInstance().getUserId();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserId);
        param.put("fansUserId", fansUserId);
        param.put("type", type);
        Observable<XCResponse<String>> ob = XCApi.api().updateFollowState(param);
        return request(ob, listener);
    }

    /**
     * 获取系统通知
     */
    public static Disposable getSystemMsgList(
            int pageNum,
            RequestListener<SystemMsgBean> listener
    ) {
        String UserId = UserUtils.getInstance().getUserId();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserId);

        Observable<XCResponse<SystemMsgBean>> ob = XCApi.api().getSystemMsgList(pageNum, 40, param);
        return request(ob, listener);
    }

    /**
     * 修改用户信息
     */
    public static Disposable updateUserInfo(LoginBean loginBean, RequestListener<String> listener) {
        String UserId = UserUtils.getInstance().getUserId();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserId);
        param.put("photo", loginBean.getPhoto());
        param.put("name", loginBean.getName());
        param.put("sex", loginBean.getSex());
        param.put("province", loginBean.getProvince());
        param.put("city", loginBean.getCity());
        param.put("area", loginBean.getArea());
        param.put("phone", loginBean.getPhone());
        // The map key is pushSwitch, while the getter reads the underscore-named push_switch
        // field. Keep both in step when renaming.
        param.put("pushSwitch", loginBean.getPush_switch());
        param.put("signature", loginBean.getSignature());
        Observable<XCResponse<String>> ob = XCApi.api().updateUserInfo(param);
        return request(ob, listener);
    }

    /**
     * 获取账单列表
     */
    public static Disposable getBillList(
            int pageNum,
            RequestListener<BillListBean> listener
    ) {
        String UserId = UserUtils.getInstance().getUserId();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserId);

        // Same pattern as the other list calls: the user id goes in the map and the page size is
        // 40.
        return request(XCApi.api().getBillList(pageNum, 40, param), listener);
    }

    /**
     * 商家 认证
     */
    public static Disposable authSeller(
            String realName, String idCard, String beforeImg,
            String afterImg, RequestListener<String> listener
    ) {
        // Both image parameters are sent as strings as given. No upload happens here, so they must
        // already be values the server accepts.
        String UserId = UserUtils.getInstance().getUserId();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserId);
        param.put("realName", realName);
        param.put("idCard", idCard);
        param.put("beforeImg", beforeImg);
        param.put("afterImg", afterImg);

        return request(XCApi.api().authSeller(param), listener);
    }

    /**
     * 获得商家 声明列表
     */
    public static Disposable getAnnouncementList(
            int pageNum, RequestListener<AnnouncementListBean> listener) {

        // This is the only call here with no user id and a page size of 20.
        return request(XCApi.api().getAnnouncementList(pageNum, 20), listener);
    }

    /**
     * 商家 获得 订单数量
     */

    public static Disposable getOrderCount(RequestListener<SellOrderCountBean> listener) {
        String UserId = UserUtils.getInstance().getUserId();
        Map<String, Object> param = new HashMap<>();
        // The current user's id is sent under the key goodsUserId rather than userId, as the
        // seller order count endpoint takes it.
        param.put("goodsUserId", UserId);
        return request(XCApi.api().getSellOrderCount(param), listener);
    }
}
