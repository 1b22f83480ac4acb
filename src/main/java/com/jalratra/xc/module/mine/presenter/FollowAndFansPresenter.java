/*
 * Presenter for the follow and fans screen. It loads a page of fans, followed users or followed
 * topics, and changes follow state for a user or a topic. Both change methods report back through
 * the same updateFollowStateSuccess and updateFollowStateFailed view methods.
 */
package com.jalratra.xc.module.mine.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.mine.model.FollowAndFansBean;
import com.jalratra.xc.module.mine.model.MineRequest;
import com.jalratra.xc.module.mine.view.FollowAndFansView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class FollowAndFansPresenter extends BasePresenter<FollowAndFansView> {

    /**
     * type is passed through to MineRequest.getFollowAndFansList. There -1 means fans, 0 means
     * followed users and any other value means followed topics. The page size is fixed at 40.
     */
    public void getListData(int type, int page) {
        addToRxLife(MineRequest.getFollowAndFansList(type, page, new RequestListener<FollowAndFansBean>() {
            @Override
            public void onSuccess(int code, FollowAndFansBean bean) {
                if (!isAttach()) {
                    return;
                }
                // One getListSuccess handles all three list kinds. The view must remember which
                // type it asked for.
                getBaseView().getListSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().getListFailed(code, msg);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onStart() {

            }
        }));
    }

    /**
     * Goes through MineRequest.updateFollowState with the current user's id added there. No
     * loading dialog is shown for this call.
     */
    public void updateFollowState(String userId,int type){
        addToRxLife(MineRequest.updateFollowState(userId, type, new RequestListener<String>() {
            @Override
            public void onSuccess(int code, String bean) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().updateFollowStateSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().updateFollowStateFailed(code, msg);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onStart() {

            }
        }));
    }

    /**
     * Unlike updateFollowState, this goes through MainRequest.followTopic and shows a loading
     * dialog from onStart to onFinish.
     */
    public void follow(String userId,int type){
        addToRxLife(MainRequest.followTopic(userId, type, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String bean) {
                if (!isAttach()) {
                    return;
                }
                // It reuses the same view callbacks as updateFollowState, so the view cannot tell
                // which call finished from the callback alone.
                getBaseView().updateFollowStateSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().updateFollowStateFailed(code,msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            // onError is empty here as in the other listeners. Only onFailed is passed to the
            // view.
            @Override
            public void onError(ExceptionHandle e) {

            }
        }));
    }
}
