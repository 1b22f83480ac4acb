/*
 * Builds parameter maps for the app's network calls and passes each call built by XCApi.api() to
 * BaseRequest.request together with the caller's listener. Most user-scoped calls put the
 * logged-in id from UserUtils under "userId". Paged list methods take an RxLife and register the
 * returned Disposable with it, while single calls return the Disposable for the caller to keep.
 * Goods filters share one rule: the appearance level is sent only when the grass type is not 2,
 * matching the bean getters, which give that type no level.
 */
package com.jalratra.xc.module.main.model;

import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.AndroidQTransformUtils;
import com.jalratra.xc.http.BaseRequest;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.http.XCApi;
import com.jalratra.xc.http.XCCache;
import com.jalratra.xc.module.mine.model.CouponsListBean;
import com.jalratra.xc.module.mine.model.OrderCountBean;
import com.jalratra.xc.module.mine.model.PreRechargeBean;
import com.jalratra.xc.module.mine.model.WalletDataBean;
import com.jalratra.xc.utils.ArrayUtils;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import per.goweii.rxhttp.core.RxLife;

public class MainRequest extends BaseRequest {

    public static void getLabels(RxLife rxLife, RequestListener<List<LabelBean>> listener) {
        // This is the only method here that goes through cacheAndNetList rather than request,
        // passing an XCCache key and LabelBean.class along with the API call.
        cacheAndNetList(rxLife,
                XCApi.api().getLabels(),
                XCCache.CacheKey.TOP_LABELS(),
                LabelBean.class,
                listener);
    }

    /**
     * A sortType of -1 sends no sort key at all. Pages are always requested 20 items at a time.
     */
    public static void getRecommendList(RxLife rxLife, String label, int sortType, int page, boolean isEmpty, RequestListener<HomeListBean> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("labelNames", label);
        if (sortType != -1) {
            map.put("sort", sortType);
        }
        rxLife.add(request(XCApi.api().getRecommendList(page, 20, map), listener));
    }

    /**
     * Uses the same page size as the recommend list and sends only the current user id as a
     * filter.
     */
    public static void getAttentionList(RxLife rxLife, int page, boolean isEmpty, RequestListener<HomeListBean> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        rxLife.add(request(XCApi.api().getAttentionList(page, 20, map), listener));
    }

    public static Disposable uploadResource(List<LocalMedia> list, RequestListener<List<String>> listener) {
        // getRequestBody is evaluated as an argument before request is called, so any content-URI
        // copying it does runs on the calling thread.
        return request(XCApi.api().uploadFile(getRequestBody(list)), listener);
    }

    private static List<MultipartBody.Part> getRequestBody(List<LocalMedia> mediaList) {
        // The user id form field is the first part, and each media item then adds one "files"
        // part, so three items produce four parts. The media list must not be null.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", UserUtils.getInstance().getUserId());
        for (LocalMedia media : mediaList) {
            String path;
            // Picks the most processed local copy. An image that was cropped only uses its crop
            // path, and any compressed image uses the compressed path whether cropped or not. An
            // untouched item prefers the Android Q copy path when that is non-empty.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
            }
            // Cropped or compressed items skip this copy step, so only untouched originals are
            // converted.
            if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                //android Q 版本以上，拿原图content开头的uri,例如：content://media/external/images/media/37339
                // The upload reads a file, so the content is first copied into a private one.
                path = AndroidQTransformUtils.copyPathToAndroidQ(Utils.getAppContext(), media.getId(), path, media.getWidth(), media.getHeight(), media.getMimeType(), null);
            }
            File file = new File(path);
            // Every file is sent with the generic multipart/form-data type rather than its own
            // MIME type.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), body);
        }
        // Returns the individual parts rather than the built body, which is the form
        // XCApi.uploadFile takes here.
        return builder.build().parts();
    }

    /**
     * 收藏
     *
     * @param type     (0:取消,1:收藏)
     * @param likeId   点赞id
     * @param niceType 1:动态，2：评论, 收藏类型
     */
    public static Disposable collect(String homeId, int type, String likeId, int niceType,
                                     String onUserId, RequestListener<String> listener) {
        // All six keys are always put, even when likeId or onUserId is null, since HashMap accepts
        // null values.
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", type);
        map.put("likeId", likeId);
        map.put("niceType", niceType);
        map.put("homeId", homeId);
        map.put("onUserId", onUserId);
        return request(XCApi.api().collect(map), listener);
    }

    /**
     * 关注
     *
     * @param followUserId 被关注的用户id
     * @param type         0：取关 1：关注
     */
    public static Disposable follow(String followUserId, int type, RequestListener<String> listener) {
        // The caller picks the direction through type; the same method both follows and unfollows.
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", type);
        map.put("followUserId", followUserId);
        return request(XCApi.api().follow(map), listener);
    }

    /**
     * 关注话题
     */
    public static Disposable followTopic(String labelId, int type, RequestListener<String> listener) {
        // The map has the same shape as follow, with labelId in place of followUserId.
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", type);
        map.put("labelId", labelId);
        return request(XCApi.api().followTopic(map), listener);
    }

    /**
     * 查询用户是否关注某个话题
     */
    public static Disposable getFollowState(String labelId, RequestListener<Integer> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("labelId", labelId);
        return request(XCApi.api().getFollowState(map), listener);
    }

    /**
     * 发布
     *
     * @param state       0. 私有 1.公开
     * @param imgType     图片类型  多，单，视频，图文
     * @param bean        货物信息
     */
    public static Disposable publish(int state, String title, String content, List<LabelBean> labels,
                                     List<String> urls, String imgType, String location, GoodsTypeBean bean,
                                     RequestListener<String> listener) {
        Map<String, Object> param = new HashMap<>();
        // The label list is put into the map as the LabelBean objects themselves, not converted to
        // names.
        param.put("userId", UserUtils.getInstance().getUserId());
        param.put("title", title);
        param.put("content", content);
        param.put("labelNames", labels);
        // Image keys are set only when urls is non-empty, and the first URL also becomes the
        // cover. urls itself must not be null.
        if (!urls.isEmpty()) {
            param.put("imgs", urls);
            param.put("cover", urls.get(0));
        }
        // State, address and image type are sent on every publish, even when the location is null.
        param.put("state", state);
        param.put("address", location);
        param.put("imgType", imgType);
        // Goods codes come from the bean's raw getters, not its label getters. goodsLevel is left
        // out for grass type 2, so a two-argument bean's default level is never sent for that
        // type.
        if (bean != null) {
            param.put("goodsGrass", bean.getGoodsGrassType());
            param.put("goodsWeight", bean.getGoodsWeightLevel());
            if (bean.getGoodsGrassType() != 2) {
                param.put("goodsLevel", bean.getGoodsAppearanceLevel());
            }
        }
        return request(XCApi.api().publish(param), listener);
    }

    /**
     * 他人和自己的个人页面信息
     *
     * @param clientUserId 查看的用户id
     */
    public static Disposable getUserInfo(String clientUserId, RequestListener<UserInfoBean> listener) {
        // Here "userId" is the viewer and "clientUserId" is the profile being viewed;
        // getDynamicList and getNiceList use these two keys the other way round.
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("clientUserId", clientUserId);
        return request(XCApi.api().getUserInfo(map), listener);
    }

    /**
     * 更新微信绑定状态
     *
     * @param type 0:取消,1:绑定
     * @param tId  第三方标识ID
     */
    public static Disposable updateWxBindState(int type, String tId, RequestListener<String> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", type);
        // The third-party type is fixed, so this call only ever changes the WeChat binding.
        map.put("thirdType", "wechat");
        map.put("tId", tId);
        return request(XCApi.api().updateWxBindState(map), listener);
    }

    /**
     * 验证密码
     */
    public static Disposable verifyPwd(String pwd, RequestListener<String> listener) {
        // The password is sent exactly as given, with no transformation in this method.
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("password", pwd);
        return request(XCApi.api().verifyPwd(map), listener);
    }

    /**
     * 修改支付密码
     */
    public static Disposable updatePaymentPwd(String pwd, RequestListener<String> listener) {
        // Sends the same keys as verifyPwd but to the updatePwd endpoint.
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("password", pwd);
        return request(XCApi.api().updatePwd(map), listener);
    }

    /**
     * 查询人动态列表
     */
    public static void getDynamicList(RxLife rxLife, int page, String targetUserId, RequestListener<HomeListBean> listener) {
        // The keys are swapped relative to getUserInfo: "clientUserId" holds the logged-in user
        // and "userId" the author whose posts are listed.
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("clientUserId", userId);//当前登录用户id
        map.put("userId", targetUserId);//查看的用户id
        rxLife.add(request(XCApi.api().getDynamicList(page, 20, map), listener));
    }

    /**
     * 查询人点赞列表
     */
    public static void getNiceList(RxLife rxLife, int page, String targetUserId, RequestListener<HomeListBean> listener) {
        // Builds the same map as getDynamicList, sent to the likes endpoint instead.
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("clientUserId", userId);//当前登录用户id
        map.put("userId", targetUserId);//查看的用户id
        rxLife.add(request(XCApi.api().getNiceList(page, 20, map), listener));
    }

    /**
     * 获取出售列表
     *
     * @param grass   干草 鲜草 断草
     * @param weight  重量等级
     * @param level   外观等级
     * @param sort    排序类型
     */
    public static void getBuyList(RxLife rxLife, int page, int grass, int weight, int level,
                                  int sort, RequestListener<GoodListBean> listener) {
        // Filters are sent as strings under category-prefixed keys while sort stays an int,
        // whereas getChoiceList sends similar filters as ints under goods-prefixed keys. No user
        // id is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("categoryGrass", String.valueOf(grass));
        map.put("categoryWeight", String.valueOf(weight));
        if (grass != 2) {
            map.put("categoryLevel", String.valueOf(level));
        }
        map.put("sort", sort);
        rxLife.add(request(XCApi.api().getBuyList(page, 20, map), listener));
    }

    /**
     * 获取当前行情
     *
     * @param grass     干草 鲜草 断草
     * @param weight    重量等级
     * @param level     外观等级
     * @param goodsId 点击的商品id
     */
    public static Disposable getQuotationData(int grass, int weight, int level, String goodsId,
                                              RequestListener<QuotationBean> listener) {
        // Filter values are converted to strings. For grass 0, weight 2 and level 1, the map gets
        // "0", "2" and "1"; with grass 2 the level is dropped.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsGrass", String.valueOf(grass));
        map.put("goodsWeight", String.valueOf(weight));
        if (grass != 2) {
            map.put("goodsLevel", String.valueOf(level));
        }
        // goodsId is added only when it is non-empty, since TextUtils.isEmpty treats null and ""
        // alike.
        if (!TextUtils.isEmpty(goodsId)) {
            map.put("goodsId", goodsId);
        }
        return request(XCApi.api().getQuotation(map), listener);
    }

    /**
     * 获取成交记录
     *
     * @param grass     干草 鲜草 断草
     * @param weight    重量等级
     * @param level     外观等级
     */
    public static Disposable getRecordData(int grass, int weight, int level,
                                           RequestListener<List<RecordListBean>> listener) {
        // Uses the same filter map as getQuotationData, without the optional goods id.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsGrass", String.valueOf(grass));
        map.put("goodsWeight", String.valueOf(weight));
        if (grass != 2) {
            map.put("goodsLevel", String.valueOf(level));
        }
        return request(XCApi.api().getRecord(map), listener);
    }

    /**
     * 出售详情
     */
    public static Disposable getSaleDetail(String goodsid, RequestListener<GoodsDetailBean> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsid);
        return request(XCApi.api().getGoodsInfo(map), listener);
    }

    /**
     * 发布 获取参考价格
     *
     * @param grass     干草 鲜草 断草
     * @param weight    重量等级
     * @param level     外观等级
     */
    public static Disposable getSkuPrice(int grass, int weight, int level,
                                         RequestListener<String> listener) {
        // Uses the same filter rule again; the reference price comes back to the listener as a
        // String.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsGrass", String.valueOf(grass));
        map.put("goodsWeight", String.valueOf(weight));
        if (grass != 2) {
            map.put("goodsLevel", String.valueOf(level));
        }
        return request(XCApi.api().getSkuPrice(map), listener);
    }


    public static void getNewsList(RxLife rxLife, int page, RequestListener<NewsListBean> listener) {
        // Paged with 20 items like the feeds, but with no user id or filters.
        rxLife.add(request(XCApi.api().getNewsList(page, 20), listener));
    }

    /**
     * 资讯轮播图
     */
    public static Disposable getNewsBanner(RequestListener<NewsBannerBean> listener) {
        return request(XCApi.api().getNewsBanner(), listener);
    }

    /**
     * 资讯详情
     */
    public static Disposable getNewsDetail(String newsId, RequestListener<NewsDetailBean> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        return request(XCApi.api().getNewsDetail(map), listener);
    }

    /**
     * 精选
     */
    public static void getChoiceList(RxLife rxLife, int sort, int page, int grass, int weight, int level, RequestListener<HomeListBean> listener) {
        // Reuses the recommend endpoint with a fixed label name and adds goods filters as ints,
        // where sort -1 again omits sorting. For example, grass 2 with weight 0 sends goodsGrass 2
        // and goodsWeight 0 and no goodsLevel.
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("labelNames", "寻草开箱");
        if (sort != -1) {
            map.put("sort", sort);
        }
        map.put("goodsGrass", grass);
        map.put("goodsWeight", weight);
        if (grass != 2) {
            map.put("goodsLevel", level);
        }

        rxLife.add(request(XCApi.api().getRecommendList(page, 20, map), listener));
    }

    /**
     * 获取余额钱包数据接口
     */
    public static Disposable getBalanceData(RequestListener<WalletDataBean> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        return request(XCApi.api().getBalanceData(map), listener);
    }

    /**
     * 获取我的订单不同类型订单数量
     */
    public static Disposable getOrderCount(RequestListener<OrderCountBean> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        return request(XCApi.api().getOrderCount(map), listener);
    }

    /**
     * 获取消息数量
     */
    public static Disposable getMsgCount(RequestListener<Integer> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        return request(XCApi.api().getMsgCount(map), listener);
    }

    /**
     * 获取商家优惠券列表接口
     */
    public static Disposable getCouponsList(int page, RequestListener<CouponsListBean> listener) {
        // Paged with 20 items, but it returns the Disposable instead of registering it with an
        // RxLife.
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        return request(XCApi.api().getCouponsList(page, 20, map), listener);
    }

    /**
     * 预充值接口
     */
    public static Disposable rechargeSubmit(String tradeAmount, RequestListener<PreRechargeBean> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The amount is passed on as the caller's string without parsing or checks.
        map.put("tradeAmount", tradeAmount);
        return request(XCApi.api().rechargeSubmit(map), listener);
    }

    /**
     * 充值结果请求接口
     */
    public static Disposable rechargeResult(String orderId, RequestListener<String> listener) {
        // The order is identified only by its id; no user id is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        return request(XCApi.api().rechargeResult(map), listener);
    }

    /**
     * 释放订单接口
     */
    public static Disposable cancelRecharge(String orderId, RequestListener<String> listener) {
        // Takes the same single-key map as rechargeResult, sent to the release endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        return request(XCApi.api().cancelRecharge(map), listener);
    }

    public static Disposable feedBack(List<String> imgList, String content, RequestListener<String> listener) {
        String userId = UserUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("content", content);
        // imgs is sent only when ArrayUtils.isEmpty reports the list as non-empty, while content
        // is always sent.
        if (!ArrayUtils.isEmpty(imgList)) {
            map.put("imgs", imgList);
        }
        return request(XCApi.api().feedBack(map), listener);
    }
}
