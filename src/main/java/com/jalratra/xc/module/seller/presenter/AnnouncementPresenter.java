/*
 * Loads one page of announcements, chosen by the page index passed in. It hands the list bean, or
 * the failure code and message, to the view while it is attached. Unlike the add-goods and auth
 * presenters, it shows no loading dialog, and its start, finish and error hooks do nothing.
 */
package com.jalratra.xc.module.seller.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.mine.model.MineRequest;
import com.jalratra.xc.module.seller.model.AnnouncementListBean;
import com.jalratra.xc.module.seller.view.AnnouncementListView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AnnouncementPresenter extends BasePresenter<AnnouncementListView> {

    /**
     * current is forwarded unchanged to MineRequest, so the caller must track which page to ask
     * for next.
     */
    public void getAnnouncementList(int current){
        addToRxLife(MineRequest.getAnnouncementList(current, new RequestListener<AnnouncementListBean>() {
            @Override
            public void onSuccess(int code, AnnouncementListBean listBean) {
                if (isAttach()){
                    getBaseView().getListSuccess(code,listBean);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()){
                    getBaseView().getListFailed(code,message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        }));
    }
}
