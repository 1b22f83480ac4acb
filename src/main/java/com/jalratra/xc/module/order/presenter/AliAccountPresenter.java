/*
 * Manages payout accounts and withdrawals for an AliAccountView through WalletRequest. Every
 * method passes an inline RequestListener and registers the returned handle with addToRxLife.
 * Results are forwarded to the view only while isAttach() is true. onError is empty in every
 * listener. The write operations show a loading dialog in onStart and dismiss it in onFinish.
 */
package com.jalratra.xc.module.order.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.order.model.AliAccountListBean;
import com.jalratra.xc.module.order.model.WalletRequest;
import com.jalratra.xc.module.order.view.AliAccountView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AliAccountPresenter extends BasePresenter<AliAccountView> {

    /**
     * 获取收款账户列表
     */
    public void getAccountList(){
        // No dialog is shown for the list load because onStart and onFinish are empty.
        addToRxLife(WalletRequest.getAccountList(new RequestListener<List<AliAccountListBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code,List<AliAccountListBean> body) {
                if (isAttach()) {
                    getBaseView().getListSuccess(code,body);
                }
            }

            @Override
            public void onFailed(int code,String msg) {
                if (isAttach()) {
                    getBaseView().getListFailed(code,msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * 添加或者更新账户
     */
    public void addOrUpdate(String id,String account,String name,String mobile){
        // id, account, name and mobile go to WalletRequest unchanged; nothing is validated here.
        addToRxLife(WalletRequest.addOrUpdate(id,account,name,mobile,new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code,String msg) {
                if (isAttach()) {
                    getBaseView().addOrUpdateSuccess(code,msg);
                }
            }

            @Override
            public void onFailed(int code,String msg) {
                if (isAttach()) {
                    getBaseView().addOrUpdateFailed(code,msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {
                // Dismissing in onFinish pairs with the showLoadingDialog call in onStart; moving
                // either one can leave the dialog open.
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 删除账户
     */
    public void deleteAccount(String accountId){
        addToRxLife(WalletRequest.deleteAccount(accountId,new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code,String msg) {
                if (isAttach()) {
                    // Deleting an account reuses the addOrUpdate callbacks, so the view handles
                    // both outcomes in the same methods.
                    getBaseView().addOrUpdateSuccess(code,msg);
                }
            }

            @Override
            public void onFailed(int code,String msg) {
                if (isAttach()) {
                    getBaseView().addOrUpdateFailed(code,msg);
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
     * 提现
     */
    public void withDrawAmount(String accountId,String amount){
        // amount stays a string and is neither parsed nor range-checked here; any limits are
        // applied by whatever handles the request.
        addToRxLife(WalletRequest.withDrawAmount(accountId,amount,new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code,String msg) {
                if (isAttach()) {
                    getBaseView().withDrawSuccess(code,msg);
                }
            }

            @Override
            public void onFailed(int code,String msg) {
                if (isAttach()) {
                    getBaseView().withDrawFailed(code,msg);
                }
            }

            // Exceptions reported through onError reach neither withDrawSuccess nor
            // withDrawFailed.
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
