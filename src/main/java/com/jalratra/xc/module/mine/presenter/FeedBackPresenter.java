/*
 * Presenter for submitting feedback. When images are chosen it first uploads them, then sends the
 * feedback with the returned image strings. With no images it sends the feedback with a null image
 * list. Both requests report failure through FeedBackView.feedBackFailed, and only the second one
 * reports success.
 */
package com.jalratra.xc.module.mine.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.mine.view.FeedBackView;
import com.jalratra.xc.utils.ArrayUtils;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {


    /**
     * ArrayUtils.isEmpty decides the path, so a null list and an empty list both skip the upload
     * step.
     */
    public void feedBack(List<LocalMedia> selectList, String content) {
        if (!ArrayUtils.isEmpty(selectList)) {
            uploadResource(selectList, content);
        } else {
            // null rather than an empty list is passed when there are no images.
            feedBackUpload(null, content);
        }
    }

    /**
     * This is the final step. Its result is the only one that reaches feedBackSuccess.
     */
    private void feedBackUpload(List<String> imgList, String content) {
        addToRxLife(MainRequest.feedBack(imgList, content, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String bean) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().feedBackSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().feedBackFailed(code, msg);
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
     * The first step of the image path. On success it chains into feedBackUpload, so the feedback
     * is sent only after every selected file has been uploaded.
     */
    private void uploadResource(List<LocalMedia> selectList, String content) {
        addToRxLife(MainRequest.uploadResource(selectList, new RequestListener<List<String>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, List<String> bean) {
                if (!isAttach()) {
                    return;
                }
                // bean is the list of strings returned by the upload. It is passed as-is as the
                // image list.
                feedBackUpload(bean, content);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isAttach()) {
                    return;
                }
                // If the upload fails, the feedback text is not sent at all.
                getBaseView().feedBackFailed(code, msg);
            }

            // Each request shows its own dialog in onStart and hides it in onFinish, so the image
            // path shows and hides the dialog twice.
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
