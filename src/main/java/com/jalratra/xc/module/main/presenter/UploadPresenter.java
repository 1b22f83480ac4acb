/*
 * Uploads a list of picked media items through MainRequest and reports the outcome to an attached
 * UploadView. A loading dialog is shown in onStart and hidden in onFinish.
 */
package com.jalratra.xc.module.main.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.view.UploadView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class UploadPresenter extends BasePresenter<UploadView> {
    /**
     * Each call starts a separate request and passes the returned request to addToRxLife. On
     * success, the string list from the server goes to uploadSuccess; on failure, the code and
     * message go to uploadFailed.
     */
    public void uploadResource(List<LocalMedia> localMedias) {
        addToRxLife(MainRequest.uploadResource(localMedias, new RequestListener<List<String>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, List<String> data) {
                // View calls are guarded by isAttach(), so nothing is delivered while no view is
                // attached. The dialog calls in onStart and onFinish are not guarded.
                if (isAttach()) {
                    getBaseView().uploadSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().uploadFailed(code, message);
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
