/*
 * Presenter for the "mine" main screen. It runs four independent requests through MainRequest:
 * user info, wallet balance, unread message count and order counts. Each forwards its result to a
 * matching MineView method. None shows a loading dialog, and each one drops its result when
 * isAttach() is false.
 */
package com.jalratra.xc.module.mine.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.MainRequest;
import com.jalratra.xc.module.main.model.UserInfoBean;
import com.jalratra.xc.module.mine.model.OrderCountBean;
import com.jalratra.xc.module.mine.model.WalletDataBean;
import com.jalratra.xc.module.mine.view.MineView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class MinePresenter extends BasePresenter<MineView> {

    /**
     * userId is passed in by the caller rather than read from UserUtils, so any user's info can be
     * requested.
     */
    public void getUserInfo(String userId) {
        addToRxLife(MainRequest.getUserInfo(userId, new RequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(int code, UserInfoBean bean) {
                if (!isAttach()) {
                    return;
                }
                // The view gets the bean as returned. A null bean is not checked here.
                getBaseView().getInfoSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().getInfoFailed(code, msg);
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
     * No parameters are passed, so the request decides which wallet is read.
     */
    public void getBalanceData() {
        addToRxLife(MainRequest.getBalanceData( new RequestListener<WalletDataBean>() {
            @Override
            public void onSuccess(int code, WalletDataBean bean) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().getDataSuccess(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().getDataFailed(code, msg);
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
     * The count arrives as an Integer, so on success a null can reach the view unchanged.
     */
    public void getMsgCount() {
        addToRxLife(MainRequest.getMsgCount(new RequestListener<Integer>() {
            @Override
            public void onSuccess(int code, Integer bean) {
                if (!isAttach()) {
                    return;
                }
                getBaseView().getMsgCount(code, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isAttach()) {
                    return;
                }
                // On failure the view still gets getMsgCount, with 0 as the count, so a failed
                // request clears the badge rather than leaving an old number. The message is
                // dropped.
                getBaseView().getMsgCount(code, 0);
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
     * The request takes no arguments. The result is the OrderCountBean with four counts, any of
     * them 0 if absent.
     */
    public void getOrderCount() {
        addToRxLife(MainRequest.getOrderCount(
                new RequestListener<OrderCountBean>() {
                    @Override
                    public void onSuccess(int code, OrderCountBean bean) {
                        if (!isAttach()) {
                            return;
                        }
                        getBaseView().getOrderCountSuccess(code, bean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isAttach()) {
                            return;
                        }
                        // Unlike the message count, a failure here goes to its own
                        // getOrderCountFailed callback with the message.
                        getBaseView().getOrderCountFailed(code, msg);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(ExceptionHandle e) {

                    }

                    // onStart is empty, as in the other three requests, so the screen shows no
                    // progress while these load.
                    @Override
                    public void onStart() {

                    }
                }
        ));
    }
}
