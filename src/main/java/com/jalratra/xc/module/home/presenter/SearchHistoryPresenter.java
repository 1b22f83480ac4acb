/*
 * Fetches the hot keyword list and forwards success or failure to the attached SearchHistoryView.
 * The request's Disposable goes to addToRxLife, so the presenter's lifecycle owns it.
 */
package com.jalratra.xc.module.home.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.home.model.HomeRequest;
import com.jalratra.xc.module.home.view.SearchHistoryView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Hot keywords of the search page (home/hotSearch).
 */
public class SearchHistoryPresenter extends BasePresenter<SearchHistoryView> {

    public void getHotKeyList() {
        addToRxLife(HomeRequest.getHotSearchKey(new RequestListener<List<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, List<String> data) {
                // The reply can arrive after the view has detached, so the result is dropped
                // unless isAttach still holds.
                if (isAttach()) {
                    getBaseView().getHotKeyListSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getHotKeyListFail(code, msg);
                }
            }

            // An error reaches neither view callback, so the view gets nothing in that case.
            @Override
            public void onError(ExceptionHandle handle) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }
}
