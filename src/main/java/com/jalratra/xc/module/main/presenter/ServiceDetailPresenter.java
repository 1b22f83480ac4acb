/*
 * Loads one article's detail by id and hands the NewsDetailBean to ServiceDetailView, or the
 * failure code and message when the request fails.
 */
package com.jalratra.xc.module.main.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.model.NewsDetailBean;
import com.jalratra.xc.module.main.view.ServiceDetailView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ServiceDetailPresenter extends BasePresenter<ServiceDetailView> {

    /**
     * 获取文章详情
     */
    public void getDetailData(String id){
        // The request is registered with getRxLife().add, and id is passed to
        // MainRequest.getNewsDetail unchanged.
        getRxLife().add(MainRequest.getNewsDetail(id, new RequestListener<NewsDetailBean>() {
            @Override
            public void onStart() {
                // A loading dialog covers the request from onStart until onFinish; the view is
                // only called while isAttach() is true.
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, NewsDetailBean bean) {
                if (isAttach()) {
                    getBaseView().getDetailSuccess(code, bean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getDetailFailed(code, msg);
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
