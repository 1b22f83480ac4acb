/*
 * Callbacks for two separate loads on the same view: a NewsBannerBean for the banner and a
 * NewsListBean for the list. Each has its own failure method.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.main.model.NewsBannerBean;
import com.jalratra.xc.module.main.model.NewsListBean;

public interface ServiceView extends BaseView {
    void getBannerSuccess(int code, NewsBannerBean data);

    void getBannerFailed(int code, String message);

    void getListSuccess(int code, NewsListBean data);

    void getListFailed(int code, String message);
}
