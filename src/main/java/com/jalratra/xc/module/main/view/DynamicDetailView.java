/*
 * Callbacks for a detail screen: the item itself, a SKU price string, its comment list, following,
 * and adding or deleting comments. It also inherits the collect callbacks from CollectView.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicListBean;

public interface DynamicDetailView extends CollectView {
    void getDetailSuccess(int code, DynamicListBean data);

    void getDetailFailed(int code, String message);

    void getSkuPriceSuccess(int code, String data);

    void getCommentListSuccess(int code, CommentBean data);

    void getCommentListFailed(int code, String message);

    /**
     * Here follow reports an int status, unlike FollowView's String message.
     */
    void followSuccess(int code, int status);

    void followFailed(int code, String message);

    void addCommentSuccess(int code, String message);

    void addCommentFailed(int code, String message);

    void delCommentSuccess(int code, String message);

    void delCommentFailed(int code, String message);
}
