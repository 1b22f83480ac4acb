/*
 * Loads, saves and deletes shipping addresses for an AddressView. Each method builds a request
 * through OrderRequest with an inline RequestListener and hands the returned handle to
 * addToRxLife. Results reach the view only while isAttach() is true. The save and delete calls
 * wrap the request in showLoadingDialog in onStart and dismissLoadingDialog in onFinish; the list
 * load shows no dialog.
 */
package com.jalratra.xc.module.order.presenter;

import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.order.model.OrderRequest;
import com.jalratra.xc.module.order.view.AddressView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * 收货地址用例
 */
public class AddressPresenter extends BasePresenter<AddressView>{

    /**
     * 获取地址列表
     */
    public void getAddressList(){
        // onStart and onFinish are empty here, so a list refresh runs with no loading dialog.
        addToRxLife(OrderRequest.getAddressList(new RequestListener<List<AddressListBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code,List<AddressListBean> body) {
                // The view is read only while isAttach() is true, so a response that arrives after
                // the view is gone is dropped.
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

            // onError does nothing, so the view receives no callback for exceptions reported
            // through it.
            @Override
            public void onError(ExceptionHandle e) {
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * 添加或更新地址
     */
    public void addOrUpdateAddress(String id,String name,String phone,String province,String city,String region,String detail,String zipCode,String isDefault){
        // All values, including isDefault and zipCode, go to OrderRequest as given; nothing here
        // checks or trims them.
        addToRxLife(OrderRequest.addOrUpdateAddress(id,name,phone,province,city,region,detail,zipCode,isDefault,new RequestListener<String>() {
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
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 删除
     */
    public void deleteAddress(String id){
        addToRxLife(OrderRequest.deleteAddress(id,new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code,String msg) {
                if (isAttach()) {
                    // Deletion reports through addOrUpdateSuccess and addOrUpdateFailed, so the
                    // view cannot tell a delete result from a save result by the callback alone.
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
}
