/*
 * List callbacks that deliver a HomeListBean, combined with the collect callbacks inherited from
 * CollectView.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.module.main.model.HomeListBean;

public interface DynamicListView extends CollectView {
    void getListSuccess(int code, HomeListBean data);

    void getListFailed(int code, String message);
}
