/*
 * Drives the seller center screen: it fetches one page of announcements and the seller's order
 * counts from MineRequest and hands each result to SellCenterView. Both calls show a loading
 * dialog while the request runs, hand the request to addToRxLife, and call the view only while
 * isAttach() is true, so a late response after the view detaches is dropped.
 */
package com.jalratra.xc.module.seller.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.mine.model.MineRequest;
import com.jalratra.xc.module.seller.model.AnnouncementListBean;
import com.jalratra.xc.module.seller.model.SellOrderCountBean;
import com.jalratra.xc.module.seller.view.SellCenterView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class SellCenterPresenter extends BasePresenter<SellCenterView> {

    /**
     * The page number goes through unchanged, and the whole AnnouncementListBean for that page
     * goes to getListSuccess; failures go to getListFailed with the code and message.
     */
    public void getAnnouncementList(int page) {
        addToRxLife(MineRequest.getAnnouncementList(page, new RequestListener<AnnouncementListBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int result, AnnouncementListBean data) {
                if (isAttach()) {
                    getBaseView().getListSuccess(result, data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getListFailed(code, error);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }
        }));
    }

    /**
     * Sends no user or page argument; the SellOrderCountBean result goes to getOrderCountSuccess
     * and failures go to getOrderCountFailed.
     */
    public void getOrderCount(){
        addToRxLife(MineRequest.getOrderCount(new RequestListener<SellOrderCountBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int result, SellOrderCountBean data) {
                if (isAttach()){
                    getBaseView().getOrderCountSuccess(result,data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()){
                    getBaseView().getOrderCountFailed(code,error);
                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened in onStart for this request.
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }
        }));
    }
}
