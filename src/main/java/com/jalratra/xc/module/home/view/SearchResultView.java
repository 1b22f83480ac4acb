/*
 * Callbacks the search presenter calls: one success per search kind, each carrying the caller's
 * refresh flag, and a shared searchFailed; the collect outcomes come from CollectView.
 */
package com.jalratra.xc.module.home.view;

import com.jalratra.xc.module.home.model.ResultForUserBean;
import com.jalratra.xc.module.home.model.SearchResultBean;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.view.CollectView;

public interface SearchResultView extends CollectView {
    void searchAllSuccess(int code, SearchResultBean<DynamicListBean> bean, boolean refresh);

    void searchUserSuccess(int code, SearchResultBean<ResultForUserBean> bean, boolean refresh);

    void searchFailed(int code, String msg);


}
