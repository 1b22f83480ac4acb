/*
 * Drives the main feed and comment screens: it toggles likes on comments and posts, adds and
 * deletes comments, and loads several paged lists and a comment list. Every public method starts
 * one request through MainRequest or DynamicDetailRequest and passes a RequestListener. That
 * listener's success and failure callbacks forward the result to MainView, each guarded by
 * isAttach() so nothing reaches a detached view. Requests are tied to the presenter either by
 * wrapping them in addToRxLife or by passing getRxLife() into the request call. Only collect
 * changes state itself, writing the new like status and count back into the bean it was given.
 */
package com.jalratra.xc.module.main.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicDetailRequest;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.HomeListBean;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.view.MainView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * 点赞 or 取消
     * */
    public void collect(Object paramData, int niceType, int position){
        // These values are fixed before the request, so the success callback toggles against the
        // status the item had when collect was called, not whatever it holds later.
        final String niceId,userId, homeId;
        final int niceStatus;
        // niceType 1 and 2 mean paramData must be a CommentBean.ListBean; any other value means a
        // DynamicListBean, and a mismatched object fails the cast with ClassCastException.
        if 	(niceType == 1 || niceType == 2 ){
            final CommentBean.ListBean data = (CommentBean.ListBean) paramData;
            niceStatus = data.getNice_status();
            niceId = data.getId();
            homeId = data.getHome_id();

            // For a comment, type 1 sends the comment's user_id and type 2 sends its on_user_id;
            // both keep the comment's own id as niceId and its home_id as homeId.
            if 	(niceType == 1 ){	userId = data.getUser_id(); }
            else {userId = data.getOn_user_id(); }
        } else {
            final DynamicListBean data = (DynamicListBean) paramData;
            niceStatus = data.getNice_status();
            // A post is its own home item, so the same id is sent as both homeId and niceId.
            homeId = niceId = data.getId();
            userId = data.getUser_id();
        }

        // No loading UI is shown for this request; the view learns the outcome only through
        // collectSuccess or collectFailed.
        addToRxLife(MainRequest.collect(homeId, niceStatus, niceId, niceType, userId, new RequestListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, String number) {
                if  (niceType == 1 || niceType == 2 ){
                    CommentBean.ListBean data = (CommentBean.ListBean) paramData;
                    // Flips the stored status: 0 becomes 1 and any other value becomes 0, so a
                    // status of 1 read at call time ends as 0. The returned string is stored as
                    // the new count as is.
                    data.setNice_status(niceStatus == 0 ? 1 : 0);
                    data.setNice_number(number);
                } else {
                    DynamicListBean data = (DynamicListBean) paramData;
                    data.setNice_status(niceStatus == 0 ? 1 : 0);
                    data.setNice_number(number);
                }

                // The bean is updated even when the view has detached; only the notification is
                // skipped. position is passed back unchanged for the view to locate the item.
                if (isAttach()) {
                    getBaseView().collectSuccess(code, niceType, position);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().collectFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * 发表评论
     * */
    public void addComment(final String homeId, final String content, final String parentId, final String toUserId){
        addToRxLife(DynamicDetailRequest.addComment(homeId, content, parentId, toUserId, new RequestListener<String>() {
            @Override
            public void onStart() {
                // A loading dialog covers the request and onFinish dismisses it. On success only
                // homeId is passed back, not the server message.
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String msg) {
                if (isAttach()) {
                    getBaseView().addCommentSuccess(code, homeId);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().addCommentFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /** 删除评论 */
    public void delComment(final int commentId, String userId, final String homeId){
        // commentId is an int here, while addComment takes its ids as strings. homeId is not sent
        // with the request and is only handed back to delCommentSuccess.
        addToRxLife(DynamicDetailRequest.delComment(commentId, userId, new RequestListener<String>() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String msg) {
                if (isAttach()) {
                    getBaseView().delCommentSuccess(code, homeId);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().delCommentFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * The page index, page size and isRefresh all go to the request, and isRefresh is also echoed
     * to getListSuccess unchanged. None of the four list loaders shows loading UI.
     */
    public void getRecommendList(String id, int p, int limit, final boolean isRefresh){
        MainRequest.getRecommendList(getRxLife(), id, p, limit, isRefresh, new RequestListener<HomeListBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, HomeListBean model) {
                if (isAttach()) {
                    getBaseView().getListSuccess(code, model, isRefresh);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getListFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * Same flow as getRecommendList, but it sends only the page and isRefresh, with no id or page
     * size.
     */
    public void getAttentionList(int p, final boolean isRefresh){
        MainRequest.getAttentionList(getRxLife(), p, isRefresh, new RequestListener<HomeListBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, HomeListBean model) {
                if (isAttach()) {
                    getBaseView().getListSuccess(code, model, isRefresh);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getListFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * The request takes the page before userId, the reverse of this method's parameters. isRefresh
     * is not sent; it is only echoed to the view.
     */
    public void getDynamicList(String userId, int p, final boolean isRefresh){
        MainRequest.getDynamicList(getRxLife(), p, userId, new RequestListener<HomeListBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, HomeListBean model) {
                if (isAttach()) {
                    getBaseView().getListSuccess(code, model, isRefresh);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getListFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * As in getDynamicList, the page goes first and isRefresh is only echoed back. All four list
     * loaders share getListSuccess and getListFailed, so the view cannot tell from the callback
     * which list answered.
     */
    public void getNiceList(String id, int p, final boolean isRefresh){
        MainRequest.getNiceList(getRxLife(), p, id, new RequestListener<HomeListBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, HomeListBean model) {
                if (isAttach()) {
                    getBaseView().getListSuccess(code, model, isRefresh);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getListFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取评论列表
     * */
    public void getCommentList(int p, String homeId){
        addToRxLife(DynamicDetailRequest.getCommentList(p, homeId, new RequestListener<CommentBean>() {
            @Override
            public void onStart() {
                // Uses the loading bar rather than the dialog, shown in onStart and hidden in
                // onFinish.
                showLoadingBar();
            }

            @Override
            public void onSuccess(int code, CommentBean model) {
                if (isAttach()) {
                    getBaseView().getCommentListSuccess(code, model);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getCommentListFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
            }

            @Override
            public void onFinish() {
                dismissLoadingBar();
            }
        }));
    }

}
