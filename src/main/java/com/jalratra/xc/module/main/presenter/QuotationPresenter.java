/*
 * Loads quotation data and record lists for QuotationView. Both methods register their request
 * with getRxLife().add, show a loading dialog from onStart until onFinish, and forward success or
 * failure to the view only while isAttach() is true.
 */
package com.jalratra.xc.module.main.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.model.QuotationBean;
import com.jalratra.xc.module.main.model.RecordListBean;
import com.jalratra.xc.module.main.view.QuotationView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class QuotationPresenter extends BasePresenter<QuotationView> {

    /**
     * type, page, pageSize and vc go to MainRequest.getQuotationData unchanged; the QuotationBean
     * result goes to getDataSuccess.
     */
    public void getQuotationData(int type, int page, int pageSize, String vc){
        getRxLife().add(MainRequest.getQuotationData(type, page, pageSize, vc, new RequestListener<QuotationBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, QuotationBean bean) {
                if (isAttach()) {
                    getBaseView().getDataSuccess(code, bean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getDataFailed(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {
                // The dialog is dismissed here rather than in onSuccess or onFailed, so hiding it
                // lives in one callback rather than in each outcome.
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Same pattern without vc; the result is a list of RecordListBean passed whole to
     * getRecordDataSuccess.
     */
    public void getRecordData(int type, int page, int pageSize){
        getRxLife().add(MainRequest.getRecordData(type, page, pageSize, new RequestListener<List<RecordListBean>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, List<RecordListBean> list) {
                if (isAttach()) {
                    getBaseView().getRecordDataSuccess(code, list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getRecordDataFailed(code, msg);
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
