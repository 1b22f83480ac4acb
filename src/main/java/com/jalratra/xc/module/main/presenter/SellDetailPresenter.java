/*
 * Feeds a goods detail screen (GoodsDetailView) with the sale detail, quotation data and a list of
 * choices for a goods type. Each method issues one MainRequest call and forwards success or
 * failure to the view only while isAttach() is true. The detail and quotation requests are
 * registered with getRxLife().add and may show a loading dialog. The choice list is instead passed
 * getRxLife() directly and shows no loading UI.
 */
package com.jalratra.xc.module.main.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.GoodsDetailBean;
import com.jalratra.xc.module.main.model.HomeListBean;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.model.QuotationBean;
import com.jalratra.xc.module.main.view.GoodsDetailView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class SellDetailPresenter extends BasePresenter<GoodsDetailView> {

    /**
     * needShowLoading only gates showing the dialog; dismissLoadingDialog is still called in
     * onFinish when needShowLoading is false.
     */
    public void getSaleDetail(String id, final boolean needShowLoading){
        getRxLife().add(MainRequest.getSaleDetail(id, new RequestListener<GoodsDetailBean>() {
            @Override
            public void onStart() {
                if (needShowLoading) showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, GoodsDetailBean list) {
                if (isAttach()) {
                    getBaseView().getGoodsInfoSuccess(code, list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getGoodsInfoFailed(code, msg);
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

    /**
     * Same request and arguments as QuotationPresenter.getQuotationData, reported through
     * getDataSuccess and getDataFailed of GoodsDetailView instead.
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
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * goodTypeId, page and pageSize pass through unchanged after the two fixed arguments.
     */
    public void getChoiceListData(int goodTypeId, int page, int pageSize){
        // Sort 2 and the first page for every call from here. No loading UI is shown, and
        // getListSuccess carries no refresh flag.
        MainRequest.getChoiceList(getRxLife(), 2, 1, goodTypeId, page, pageSize, new RequestListener<HomeListBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, HomeListBean model) {
                if (isAttach()) {
                    getBaseView().getListSuccess(code, model);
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
        });
    }

}
