/*
 * Callbacks for fetching a list of LabelBean entries; failure carries a code and message.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.core.base.BaseView;
import com.jalratra.xc.module.main.model.LabelBean;

import java.util.List;

public interface LabelsView extends BaseView {
    void getSuccess(int code, List<LabelBean> data);

    void getFailed(int code, String message);
}
