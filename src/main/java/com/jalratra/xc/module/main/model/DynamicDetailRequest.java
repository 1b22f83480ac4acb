package com.jalratra.xc.module.main.model;

import android.text.TextUtils;

import com.jalratra.xc.http.BaseRequest;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.http.XCApi;
import com.jalratra.xc.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of a post's detail and its comments. Each returns the Disposable for the caller's
 * RxLife. Comment pages hold 20 rows.
 */
public class DynamicDetailRequest extends BaseRequest {

    /**
     * 动态详情: {userId, homeId}; the answer carries isFollow and nice_status for this user.
     */
    public static Disposable getDynamicDetail(String homeId, RequestListener<DynamicListBean> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtils.getInstance().getUserId());
        map.put("homeId", homeId);
        return request(XCApi.api().getDynamicDetail(map), listener);
    }

    /**
     * 评论列表: {userId, homeId}
     */
    public static Disposable getCommentList(int page, String homeId, RequestListener<CommentBean> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtils.getInstance().getUserId());
        map.put("homeId", homeId);
        return request(XCApi.api().getCommentList(page, 20, map), listener);
    }

    /**
     * 评论: {userId, homeId, content, commentId, onUserId}. An empty commentId comments on the post
     * (home/addComment); otherwise it replies to that comment (home/addComment2).
     */
    public static Disposable addComment(String homeId, String content, String commentId, String onUserId, RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtils.getInstance().getUserId());
        map.put("homeId", homeId);
        map.put("content", content);
        map.put("commentId", commentId);
        map.put("onUserId", onUserId);
        if (TextUtils.isEmpty(commentId)) {
            return request(XCApi.api().addComment(map), listener);
        }
        return request(XCApi.api().addLevelSecondComment(map), listener);
    }

    /**
     * 删除评论: {userId, type, commentId}; type 1 is a top comment, 2 a reply.
     */
    public static Disposable delComment(int type, String commentId, RequestListener<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtils.getInstance().getUserId());
        map.put("type", type);
        map.put("commentId", commentId);
        return request(XCApi.api().delComment(map), listener);
    }
}
