/*
 * Hosts the Umeng one-key login flow. initView creates UMVerifyHelper with a token listener and a
 * UI click listener, then applies CustomXmlConfig to the page. loadData then asks for the login
 * token. onResume and onDestroy pass lifecycle calls on to that config. EventBus registration lets
 * onLoginEvent close both the auth page and this activity.
 */
package com.jalratra.xc.module.login.activity;

import android.content.Context;
import android.content.Intent;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.event.LoginEvent;
import com.jalratra.xc.module.login.config.AuthPageConfig;
import com.jalratra.xc.module.login.config.CustomXmlConfig;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 一键登录：宿主页面。It opens the Umeng one-key sign-in page with the custom XML page
 * (CustomXmlConfig: back, account login, WeChat) and closes when that page is left or someone logs in.
 */
public class LoginActivity extends BaseActivity {

    private UMVerifyHelper mAuthHelper;
    private AuthPageConfig mAuthConfig;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity starts from a non-Activity context
        // such as an Application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // This screen uses no MVP presenter.
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mAuthHelper = UMVerifyHelper.getInstance(this, new UMTokenResultListener() {
            // A token result triggers nothing here; the page closes only through onLoginEvent or
            // the back button.
            @Override
            public void onTokenSuccess(String ret) {
            }

            @Override
            public void onTokenFailed(String ret) {
                ToastMaker.showShort(message(ret));
            }
        });
        mAuthHelper.setUIClickListener((code, context, jsonString) -> {
            // Back on the sign-in page leaves the login flow.
            if (UMVerifyHelper.CODE_PAGE_BACK.equals(code)) {
                finish();
            }
        });
        mAuthConfig = new CustomXmlConfig(this, mAuthHelper);
        mAuthConfig.configAuthPage();
    }

    @Override
    protected void loadData() {
        // Asks for the token with a 5000 ms timeout. mAuthHelper must already exist from initView.
        mAuthHelper.getLoginToken(this, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAuthConfig.onResume();
    }

    /**
     * A login from any way in (phone code, WeChat) closes the sign-in page and this host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isLogin()) {
            mAuthHelper.quitLoginPage();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The page config is released before super.onDestroy, while the activity is still valid.
        mAuthConfig.release();
        super.onDestroy();
    }

    /**
     * Reads the "msg" field of the JSON reply, or the fallback text when that field is absent. For
     * example, {"msg":"x"} gives "x", {} gives the fallback, and a non-JSON string throws and also
     * gives the fallback.
     */
    private static String message(String ret) {
        try {
            return new JSONObject(ret).optString("msg", "一键登录失败，请使用其他方式登录");
        } catch (Exception e) {
            return "一键登录失败，请使用其他方式登录";
        }
    }
}
