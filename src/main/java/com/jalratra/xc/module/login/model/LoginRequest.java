/*
 * Builds string maps of form fields and passes each XCApi call to BaseRequest.request, returning
 * the Disposable so callers can cancel it. Every method is static and keeps no state.
 */
package com.jalratra.xc.module.login.model;

import com.jalratra.xc.http.BaseRequest;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.http.XCApi;
import com.jalratra.xc.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends BaseRequest {

    /**
     * loginType names the provider, for example "wechat" with the WeChat unionid as data.
     */
    public static Disposable login(String loginType, String data, RequestListener<LoginBean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("loginType", loginType);
        map.put("data", data);
        return request(XCApi.api().login(map), listener);
    }

    public static Disposable sendCode(String phone, RequestListener<String> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        return request(XCApi.api().sendCode(map), listener);
    }

    public static Disposable bindPhoneLogin(String phone, String verifyCode, String thirdpartyId, RequestListener<LoginBean> listener) {
        Map<String, String> map = new HashMap<>();
        // createdType is fixed to wechat, so this binding covers WeChat accounts, and thirdpartyId
        // is the id obtained from that login.
        map.put("createdType", "wechat");
        map.put("thirdpartyId", thirdpartyId);
        map.put("phone", phone);
        map.put("verifyCode", verifyCode);
        return request(XCApi.api().bindPhone(map), listener);
    }

    public static Disposable changePhone(String phone, String verifyCode, RequestListener<String> listener) {
        // The user id comes from the stored login, so this call needs a logged-in user.
        String userId = UserUtils.getInstance().getUserId();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("phone", phone);
        map.put("verifyCode", verifyCode);
        return request(XCApi.api().changePhone(map), listener);
    }

}
