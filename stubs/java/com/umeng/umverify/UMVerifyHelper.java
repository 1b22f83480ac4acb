// Stand-in for Umeng one-key login (com.umeng.umverify): carrier authentication can't be had here.
// getLoginToken opens the sign-in page (view.UMLoginPageActivity) with the app's XML layout, so the
// app's own ways in (account login, WeChat) work; its one-key button answers onTokenFailed.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.umeng.umverify.view.UMLoginPageActivity;

public class UMVerifyHelper {
    /** Code in onTokenFailed's JSON: one-key sign-in is unavailable (no carrier authentication). */
    public static final String CODE_UNAVAILABLE = "600011";
    /** Code passed to the UI click listener when the page is left with Back. */
    public static final String CODE_PAGE_BACK = "700000";

    private static UMVerifyHelper instance;

    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthRegisterXmlConfig xmlConfig;
    private UMAuthUIConfig uiConfig;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    /** The SDK key: nothing to check here. */
    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        this.xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        this.xmlConfig = null;
    }

    /** No custom views are registered apart from the XML page. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        this.uiConfig = config;
    }

    /** Opens the sign-in page; timeout is not used. */
    public void getLoginToken(Context context, int timeout) {
        UMLoginPageActivity.open(context, this);
    }

    public void quitLoginPage() {
        UMLoginPageActivity.close();
    }

    // Read by the stand-in page.

    public UMTokenResultListener getAuthListener() {
        return authListener;
    }

    public UMAuthUIControlClickListener getUIClickListener() {
        return uiClickListener;
    }

    public UMAuthRegisterXmlConfig getAuthRegisterXmlConfig() {
        return xmlConfig;
    }

    public UMAuthUIConfig getAuthUIConfig() {
        return uiConfig;
    }
}
