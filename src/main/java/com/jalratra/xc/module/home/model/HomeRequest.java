/*
 * Builds the search and hot-keyword requests and passes each to BaseRequest.request. Each returns
 * the resulting Disposable, so the caller can cancel it or tie it to a lifecycle. The two search
 * calls share the body from searchMap and differ only in the API method, the type constant and the
 * bean each result carries.
 */
package com.jalratra.xc.module.home.model;

import com.jalratra.xc.http.BaseRequest;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.http.XCApi;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search requests. Both searches post to home/searchAll with {userId, keyword, type}: type 0 asks
 * for dynamics, type 1 for users. Pages hold 20 rows.
 */
public class HomeRequest extends BaseRequest {

    public static Disposable searchForAll(int page, String keyword, RequestListener<SearchResultBean<DynamicListBean>> listener) {
        // page is passed unchanged, and 20 is the page size sent with it, so the caller counts
        // pages in whatever base the API expects.
        return request(XCApi.api().searchForAll(page, 20, searchMap(keyword, ResultMultiItemBean.SEARCH_ALL)), listener);
    }

    public static Disposable searchForUser(int page, String keyword, RequestListener<SearchResultBean<ResultForUserBean>> listener) {
        return request(XCApi.api().searchForUser(page, 20, searchMap(keyword, ResultMultiItemBean.SEARCH_USER)), listener);
    }

    /**
     * 热门搜索
     */
    public static Disposable getHotSearchKey(RequestListener<List<String>> listener) {
        return request(XCApi.api().getHotSearchKey(), listener);
    }

    private static Map<String, Object> searchMap(String keyword, int type) {
        Map<String, Object> map = new HashMap<>();
        // The user id is read from UserUtils at the time of each call, so a search sends whichever
        // user is current then.
        map.put("userId", UserUtils.getInstance().getUserId());
        map.put("keyword", keyword);
        map.put("type", type);
        return map;
    }
}
