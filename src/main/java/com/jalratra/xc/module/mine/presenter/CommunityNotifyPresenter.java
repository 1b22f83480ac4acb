/*
 * Presenter for the notification screens. It loads community notifications or system notifications
 * a page at a time through MineRequest. Results go to the two matching getListSuccess overloads of
 * CommunityNotifyView, and failures go to getListFailed. Neither method shows a loading dialog.
 */
package com.jalratra.xc.module.mine.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.mine.model.CommunityNotifyMsgBean;
import com.jalratra.xc.module.mine.model.MineRequest;
import com.jalratra.xc.module.mine.model.SystemMsgBean;
import com.jalratra.xc.module.mine.view.CommunityNotifyView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class CommunityNotifyPresenter extends BasePresenter<CommunityNotifyView> {


    /**
     * isFresh is not sent to the server. The anonymous listener captures it and hands it back with
     * the result, so the view can tell a refresh from loading more.
     */
    public void getCommunityNotifyMsg(int pageInt, boolean isFresh) {
        addToRxLife(MineRequest.getCommunityNotifyMsg(pageInt, new RequestListener<CommunityNotifyMsgBean>() {
            @Override
            public void onSuccess(int code, CommunityNotifyMsgBean bean) {
                if (!isAttach()) {
                    return;
                }
                // This is the three-argument overload taking a CommunityNotifyMsgBean. The system
                // path below calls a different overload.
                getBaseView().getListSuccess(code, bean, isFresh);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().getListFailed(code, msg);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onStart() {

            }
        }));
    }

    /**
     * There is no isFresh flag here. The view must track for itself whether the page it asked for
     * is the first one.
     */
    public void getSystemNotifyMsg(int pageInt) {
        addToRxLife(MineRequest.getSystemMsgList(pageInt, new RequestListener<SystemMsgBean>() {
            @Override
            public void onSuccess(int code, SystemMsgBean bean) {
                if (!isAttach()) {
                    return;
                }
                // This is the two-argument overload with a SystemMsgBean, so the view tells the
                // two lists apart by type.
                getBaseView().getListSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isAttach()) {
                    return;
                }
                // Both paths report failure through the same getListFailed, so the view cannot
                // tell from the call which list failed.
                getBaseView().getListFailed(code, msg);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onStart() {

            }
        }));
    }
}
