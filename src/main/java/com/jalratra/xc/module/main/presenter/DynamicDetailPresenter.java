/*
 * Drives a detail screen for one dynamic post: it loads the post and its paged comments, adds and
 * deletes comments, toggles likes on the post or a comment, follows a user and queries a SKU
 * price. Each method issues one request, registers it with addToRxLife, and forwards results to
 * the DynamicDetailView only while the view is attached. Most requests show a loading dialog in
 * onStart and dismiss it in onFinish, while the comment list uses the lighter loading bar and
 * collect shows nothing. collect also edits the passed bean in place before it notifies the view.
 */
package com.jalratra.xc.module.main.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicDetailRequest;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.view.DynamicDetailView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class DynamicDetailPresenter extends BasePresenter<DynamicDetailView> {
    public void getDynamicDetail(String homeId){
        // The dialog is dismissed in onFinish, not in onSuccess or onFailed, so neither branch has
        // to handle the dismissal itself.
        addToRxLife(DynamicDetailRequest.getDynamicDetail(homeId, new RequestListener<DynamicListBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, DynamicListBean data) {
                if (isAttach()) {
                    getBaseView().getDetailSuccess(code, data);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().getDetailFailed(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 点赞
     *
     * @param paramData
     * @param niceType
     * @param position
     */
    public void collect(final Object paramData, int niceType, int position) {
        // Gathers the request fields from one of two bean types, chosen by niceType: 1 and 2 mean
        // paramData must be a CommentBean.ListBean, and any other value means a DynamicListBean. A
        // mismatch throws ClassCastException at the cast.
        String id;
        String userId;
        String niceId;
        int niceStatus;
        if (niceType == 1 || niceType == 2) {
            CommentBean.ListBean listBean = (CommentBean.ListBean) paramData;
            niceStatus = listBean.getNice_status();
            niceId = listBean.getId();
            id = listBean.getHome_id();
            // niceType 1 targets the comment's user_id and niceType 2 its on_user_id; the like id
            // is the comment id, and id is its home_id.
            userId = niceType == 1 ? listBean.getUser_id() : listBean.getOn_user_id();
        } else {
            DynamicListBean dylItem = (DynamicListBean) paramData;
            niceStatus = dylItem.getNice_status();
            id = dylItem.getId();
            userId = dylItem.getUser_id();
            // For a post, the post id serves as both id and niceId.
            niceId = id;
        }
        // niceStatus is read before sending and captured by the callback, so the toggle below uses
        // the pre-request value, not whatever the bean holds when the reply arrives.
        addToRxLife(MainRequest.collect(id, niceStatus, niceId, niceType, userId, new RequestListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String number) {

                if (niceType == 1 || niceType == 2) {
                    CommentBean.ListBean listBean = (CommentBean.ListBean) paramData;
                    // Flips the status from the captured value: 0 becomes 1, and any other value,
                    // such as 1, becomes 0. The reply string is stored as the new like count, so
                    // sending with status 0 and getting 13 back leaves status 1 and nice_number
                    // 13.
                    listBean.setNice_status(niceStatus == 0 ? 1 : 0);
                    listBean.setNice_number(number);
                } else {
                    DynamicListBean dylItem = (DynamicListBean) paramData;
                    dylItem.setNice_status(niceStatus == 0 ? 1 : 0);
                    dylItem.setNice_number(number);
                }
                // The bean is updated even when the view is detached; position lets an attached
                // view refresh just that row.
                if (isAttach()) {
                    getBaseView().collectSuccess(code, niceType, position);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().collectFailed(code, message);
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }


    /**
     * 获取评论列表
     *
     * @param page
     * @param homeId
     */
    public void getCommentList(int page, String homeId) {
        // Uses showLoadingBar and dismissLoadingBar instead of the dialog used by the other
        // requests; page and homeId pass through unchanged.
        addToRxLife(DynamicDetailRequest.getCommentList(page, homeId, new RequestListener<CommentBean>() {
            @Override
            public void onStart() {
                showLoadingBar();
            }

            @Override
            public void onSuccess(int code, CommentBean data) {
                if (isAttach()) {
                    getBaseView().getCommentListSuccess(code, data);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().getCommentListFailed(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingBar();
            }
        }));
    }

    /**
     * 添加评论
     *
     * @param title         1：评论
     * @param c_content
     * @param homeId
     * @param onUserId
     */
    public void addComment(String title,String c_content, String homeId,String onUserId) {
        // The server's reply string reaches the view unchanged through addCommentSuccess.
        addToRxLife(DynamicDetailRequest.addComment(title, c_content, homeId, onUserId, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().addCommentSuccess(code, data);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().addCommentFailed(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 删除评论
     *
     * @param commentId
     * @param userId
     */
    public void delComment(int commentId, String userId) {
        // commentId is an int here, while the CommentBean.ListBean ids read in collect are
        // Strings, so callers holding those ids must convert them before calling.
        addToRxLife(DynamicDetailRequest.delComment(commentId, userId, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().delCommentSuccess(code, data);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().delCommentFailed(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void follow(String user_id,int type) {
        // On success the view receives the type that was sent, not the reply body, so it can
        // update its follow state from its own request.
        addToRxLife(MainRequest.follow(user_id, type, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().followSuccess(code,type);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().followFailed(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /*获取sku是否重复*/
    public void getSkuPrice(int goodsId, int goodsSkuId, int shoppingNumber) {
        // goodsId, goodsSkuId and shoppingNumber pass through unchanged, and the reply string goes
        // to getSkuPriceSuccess.
        addToRxLife(MainRequest.getSkuPrice(goodsId, goodsSkuId, shoppingNumber, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().getSkuPriceSuccess(code, data);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {

                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
