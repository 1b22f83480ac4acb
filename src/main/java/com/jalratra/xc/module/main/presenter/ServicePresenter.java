/*
 * Loads a page of articles and the article banner for ServiceView, each through one MainRequest
 * call whose success and failure go to the view only while isAttach() is true. Neither request
 * shows any loading UI.
 */
package com.jalratra.xc.module.main.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.model.NewsBannerBean;
import com.jalratra.xc.module.main.model.NewsListBean;
import com.jalratra.xc.module.main.view.ServiceView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ServicePresenter extends BasePresenter<ServiceView> {

    /**
     * 获取文章列表
     */
    public void getListData(int page){
        // The page number is the only request parameter, and getRxLife() is handed to the request
        // rather than registering its result with add.
        MainRequest.getNewsList(getRxLife(), page, new RequestListener<NewsListBean>() {

            @Override
            public void onSuccess(int code, NewsListBean bean) {
                if (isAttach()) {
                    // The list and banner results go to separate view callbacks, so the two loads
                    // can complete in either order.
                    getBaseView().getListSuccess(code, bean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getListFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 获取文章轮播
     */
    public void getBannerData(){
        // The banner takes no parameters; its request is registered through getRxLife().add,
        // unlike getListData.
        getRxLife().add(MainRequest.getNewsBanner(new RequestListener<NewsBannerBean>() {

            @Override
            public void onSuccess(int code, NewsBannerBean bean) {
                if (isAttach()) {
                    getBaseView().getBannerSuccess(code, bean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getBannerFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        }));
    }

}
