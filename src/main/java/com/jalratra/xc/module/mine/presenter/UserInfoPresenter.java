/*
 * Updates the user's profile for UserInfoView, optionally uploading a new photo first.
 * uploadResource sends the picked media, copies the first returned string into the given
 * LoginBean's photo, then calls updateUserInfo with that bean. updateUserInfo saves the bean on
 * the server and, on success, into UserUtils. Both methods report errors through updateFailed, so
 * the view cannot tell an upload failure from a profile-update failure.
 */
package com.jalratra.xc.module.mine.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.mine.model.MineRequest;
import com.jalratra.xc.module.mine.view.UserInfoView;
import com.jalratra.xc.utils.UserUtils;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {


    public UserInfoPresenter() {
    }


    /**
     * 上传图片
     */
    public void uploadResource(List<LocalMedia> list, final LoginBean updateUser) {
        addToRxLife(MainRequest.uploadResource(list, new RequestListener<List<String>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, List<String> response) {
                // Only the first string is used, even if several files were uploaded. An empty
                // list ends the flow with no view callback at all.
                if (!response.isEmpty()) {
                    // The caller's LoginBean is changed in place, so the caller sees the new photo
                    // even if the following update request fails.
                    updateUser.setPhoto(response.get(0));
                    //更新个人信息
                    updateUserInfo(updateUser);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().updateFailed(code, errorMsg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
            }
        }));

    }


    /**
     * 更新个人信息
     */
    public void updateUserInfo(final LoginBean userBean) {
        addToRxLife(MineRequest.updateUserInfo(userBean, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String response) {
                if (isAttach()) {
                    // The local copy in UserUtils is refreshed only on server success and only
                    // while the view is attached. It uses the same bean that was sent.
                    UserUtils.getInstance().update(userBean);
                    getBaseView().updateSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().updateFailed(code, errorMsg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
            }
        }));
    }

}
