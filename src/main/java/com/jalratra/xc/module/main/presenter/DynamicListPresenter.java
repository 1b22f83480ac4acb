/*
 * Backs a list of dynamic posts: it loads a page of choice items through MainRequest.getChoiceList
 * and toggles likes on a post or a comment. Like results are written into the passed bean before
 * the view is told. Every view call is guarded by isAttach, so a reply that arrives after the view
 * detaches skips the view.
 */
package com.jalratra.xc.module.main.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.HomeListBean;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.view.DynamicListView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class DynamicListPresenter extends BasePresenter<DynamicListView>{

    /**
     * 点赞
     *
     * @param paramData
     * @param niceType
     * @param position
     */
    public void collect(final Object paramData, int niceType, int position) {
        // niceType 1 or 2 requires paramData to be a CommentBean.ListBean, and any other value
        // requires a DynamicListBean; the wrong type throws ClassCastException. Type 1 sends the
        // comment's user_id and type 2 its on_user_id.
        int niceStatus;
        String niceId;
        String id;
        String userId;
        if (niceType == 1 || niceType == 2) {
            CommentBean.ListBean listBean = (CommentBean.ListBean) paramData;
            niceStatus = listBean.getNice_status();
            niceId = listBean.getId();
            id = listBean.getHome_id();
            userId = niceType == 1 ? listBean.getUser_id() : listBean.getOn_user_id();
        }else {
            DynamicListBean dylItem = (DynamicListBean) paramData;
            niceStatus = dylItem.getNice_status();
            id = dylItem.getId();
            userId = dylItem.getUser_id();
            // A post uses its own id for both id and niceId.
            niceId = id;
        }
        addToRxLife(MainRequest.collect(id, niceStatus, niceId, niceType, userId, new RequestListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String number) {

                if (niceType == 1 || niceType == 2) {
                    CommentBean.ListBean listBean = (CommentBean.ListBean) paramData;
                    // Toggles from the status captured before sending: 0 turns into 1 and any
                    // other value into 0, and the reply becomes the count. A post at status 0 with
                    // reply 8 therefore ends at status 1 and count 8.
                    listBean.setNice_status(niceStatus == 0 ? 1 : 0);
                    listBean.setNice_number(number);
                } else {
                    DynamicListBean dylItem = (DynamicListBean) paramData;
                    dylItem.setNice_status(niceStatus == 0 ? 1 : 0);
                    dylItem.setNice_number(number);
                }
                // The bean changes first, so the row at position already holds the new data when
                // the attached view redraws it.
                if (isAttach()) {
                    getBaseView().collectSuccess(code,niceType, position);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().collectFailed(code, message);
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    public void getChoiceListData(int pageNum, int page, int pageSize, int sortType){
        // Always sends sort 2; pageNum is the page to load.
        // getRxLife() is handed to the request instead of using addToRxLife.
        MainRequest.getChoiceList(getRxLife(), 2, pageNum, page, pageSize, sortType, new RequestListener<HomeListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, HomeListBean data) {
                // Success and failure are both forwarded only while the view is attached; onStart
                // and onFinish show no loading UI.
                if (isAttach()) {
                    getBaseView().getListSuccess(code, data);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().getListFailed(code, message);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
