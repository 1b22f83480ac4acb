/*
 * Sends a follow request for a topic and reads the topic's follow state for TopicDetailView. Both
 * requests are wrapped in addToRxLife, show a loading dialog from onStart until onFinish, and
 * report to the view only while isAttach() is true.
 */
package com.jalratra.xc.module.main.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.view.TopicDetailView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class TopicDetailPresenter extends BasePresenter<TopicDetailView> {

    /** 关注 */
    public void follow(String id, int type){
        // id and type go to MainRequest.followTopic unchanged; on success the server message
        // string is passed to followSuccess.
        addToRxLife(MainRequest.followTopic(id, type, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String msg) {
                if (isAttach()) {
                    getBaseView().followSuccess(code, msg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().followFailed(code, msg);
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


    /** 获取关注状态 */
    public void getFollowState(String id){
        // The state arrives as an Integer and is handed to getSuccess as received, with no
        // translation here; failures go to getFailed with the code and message.
        addToRxLife(MainRequest.getFollowState(id, new RequestListener<Integer>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Integer status) {
                if (isAttach()) {
                    getBaseView().getSuccess(code, status);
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
        }));
    }

}
