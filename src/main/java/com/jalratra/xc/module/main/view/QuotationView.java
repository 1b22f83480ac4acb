/*
 * Callbacks for two independent loads, a QuotationBean and a list of RecordListBean records. Each
 * has its own code-and-message failure method.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.main.model.QuotationBean;
import com.jalratra.xc.module.main.model.RecordListBean;

import java.util.List;

public interface QuotationView extends BaseView {
    void getDataSuccess(int code, QuotationBean data);

    void getDataFailed(int code, String message);

    void getRecordDataSuccess(int code, List<RecordListBean> data);

    void getRecordDataFailed(int code, String message);
}
