/*
 * Loads a user's profile and changes the follow state for a target. Each method makes one
 * MainRequest call whose listener shows a loading dialog at start and hides it at finish. Each
 * forwards success or failure, with its code, to the attached UserInfoView.
 */
package com.jalratra.xc.module.main.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.model.UserInfoBean;
import com.jalratra.xc.module.main.view.UserInfoView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class UserDetailPresenter extends BasePresenter<UserInfoView> {
    /**
     * Passes userId through unchanged. Success hands the UserInfoBean to getInfoSuccess, and
     * failure hands the code and message to getInfoFailed.
     */
    public void getUserInfo(String userId) {
        addToRxLife(MainRequest.getUserInfo(userId, new RequestListener<UserInfoBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, UserInfoBean data) {
                // Skips the view call when isAttach() is false, for example when the response
                // lands after the view has detached.
                if (isAttach()) {
                    getBaseView().getInfoSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().getInfoFailed(code, message);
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
     * Sends state to MainRequest.follow as given. The String result goes to followSuccess, which
     * UserInfoView inherits from FollowView.
     */
    public void follow(String targetId, int state) {
        addToRxLife(MainRequest.follow(targetId, state, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().followSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().followFailed(code, message);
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
}
