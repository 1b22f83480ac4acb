/*
 * Combines the collect callbacks with list loading and with comment list, add and delete
 * callbacks.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.HomeListBean;

public interface MainView extends CollectView {
    /**
     * The extra refresh flag sets this list callback apart from the two-argument getListSuccess
     * versions in the other views.
     */
    void getListSuccess(int code, HomeListBean data, boolean refresh);

    void getListFailed(int code, String message);

    void getCommentListSuccess(int code, CommentBean data);

    void getCommentListFailed(int code, String message);

    void addCommentSuccess(int code, String message);

    void addCommentFailed(int code, String message);

    void delCommentSuccess(int code, String message);

    void delCommentFailed(int code, String message);
}
