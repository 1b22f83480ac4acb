/*
 * Callbacks for loading one NewsDetailBean, with a code-and-message failure path.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.main.model.NewsDetailBean;

public interface ServiceDetailView extends BaseView {
    void getDetailSuccess(int code, NewsDetailBean data);

    void getDetailFailed(int code, String message);
}
