/*
 * Fetches the label list for LabelsView through the same MainRequest.getLabels call
 * PublishPresenter uses, but without a loading dialog. The list, or the failure, is forwarded to
 * the view only while isAttach() is true.
 */
package com.jalratra.xc.module.main.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.view.LabelsView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class TabLabelsPresenter extends BasePresenter<LabelsView> {

    public void getTabLabels(){
        // getRxLife() is passed into the request instead of wrapping its result in addToRxLife.
        MainRequest.getLabels(getRxLife(), new RequestListener<List<LabelBean>>() {

            @Override
            public void onSuccess(int code, List<LabelBean> list) {
                if (isAttach()) {
                    getBaseView().getSuccess(code, list);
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

            }

            @Override
            public void onStart() {

            }
        });
    }

}
