/*
 * Submits seller identity verification as two chained requests. First both ID-card images are
 * uploaded, then the returned image addresses are sent together with the name and ID number. The
 * second request starts only from the upload's success callback, and only while the view is
 * attached. A failure at either step reaches the view through authFailed. Each step shows its own
 * loading dialog on start and hides it on finish.
 */
package com.jalratra.xc.module.seller.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.mine.model.MineRequest;
import com.jalratra.xc.module.seller.view.AuthSellerView;

import java.util.ArrayList;
import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AuthSellerPresenter extends BasePresenter<AuthSellerView> {
    /**
     * The list order decides which uploaded address becomes picFront and which becomes picBack, so
     * the front image must be added first.
     */
    public void authSeller(String realName, String idCard, LocalMedia frontMedia, LocalMedia backMedia) {
        List<LocalMedia> mediaList = new ArrayList<>();
        mediaList.add(frontMedia);
        mediaList.add(backMedia);
        uploadImg(realName, idCard, mediaList);
    }

    private void uploadImg(String realName, String idCard, List<LocalMedia> mediaList) {
        addToRxLife(MainRequest.uploadResource(mediaList, new RequestListener<List<String>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, List<String> list) {
                if (isAttach()) {
                    // An empty result list ends the flow silently: neither auth nor any view
                    // callback runs.
                    if (!list.isEmpty()) {
                        String picFront = list.get(0);
                        // If only one address comes back, the back image is sent as an empty
                        // string. For example, a list of size 1 gives picFront = list.get(0) and
                        // picBack = "".
                        String picBack = list.size() > 1 ? list.get(1) : "";
                        auth(realName, idCard, picFront, picBack);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().authFailed(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }
        }));
    }

    /**
     * Runs only after a successful upload with at least one address. Its outcome goes to
     * authSuccess or authFailed.
     */
    private void auth(String realName, String idCard, String picFront, String picBack) {
        addToRxLife(MineRequest.authSeller(realName, idCard, picFront, picBack, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String message) {
                if (isAttach()) {
                    getBaseView().authSuccess(code, message);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().authFailed(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }
        }));
    }
}
