/*
 * Loads the label choices for the publish screen and publishes a post in two requests.
 * uploadResource first uploads the selected media and, on success, feeds the returned list of
 * strings into the private publish call. That call also receives the text fields, labels, videos,
 * city and tag. Results go to PublishView only while isAttach() is true. If the upload fails,
 * uploadFailed is reported and publish is never started.
 */
package com.jalratra.xc.module.main.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.GoodsTypeBean;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.view.PublishView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PublishPresenter extends BasePresenter<PublishView> {

    /**
     * A loading dialog covers the label request; on success the label list is passed on as
     * received.
     */
    public void getLabels(){
        MainRequest.getLabels(getRxLife(), new RequestListener<List<LabelBean>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int i, List<LabelBean> list) {
                if (isAttach()) {
                    getBaseView().getSuccess(i, list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 上传资源
     */
    public void uploadResource(final List<LocalMedia> datas, final int state, final String title, final String content, final List<LabelBean> labels, final String videos, final String city, final GoodsTypeBean tag){
        addToRxLife(MainRequest.uploadResource(datas, new RequestListener<List<String>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, List<String> list) {
                // Starts the second request. Every argument except list is the value captured from
                // the uploadResource call, and list carries the strings the upload returned in
                // place of the local media.
                publish(state, title, content, labels, list, videos, city, tag);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().uploadFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
            }

            @Override
            public void onFinish() {
                // Dismisses the upload's dialog; publish shows its own in its onStart, so each
                // request handles the dialog separately.
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Private because it needs the strings returned by the upload; success and failure go to
     * publishSuccess and publishFailed with the server code and message.
     */
    private void publish(int state, String title, String content, List<LabelBean> labels, List<String> list, String videos, String city, GoodsTypeBean tag) {
        addToRxLife(MainRequest.publish(state, title, content, labels, list, videos, city, tag, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String msg) {
                if (isAttach()) {
                    getBaseView().publishSuccess(code, msg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().publishFailed(code, msg);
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
