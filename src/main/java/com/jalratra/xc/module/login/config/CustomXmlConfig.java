/*
 * Sets up a one-tap phone-number login page through UMVerifyHelper. It adds a custom portrait
 * layout whose buttons lead either to account login or to WeChat login through UMShareAPI. A
 * WeChat login fetches the user's unionid, keeps it in wxId and sends it to a LoginPresenter. This
 * class is also that presenter's view, so loginSuccess and loginFailed receive the outcome, and a
 * 404 failure forwards the saved wxId to phone binding. The host activity serves as context and,
 * cast to BaseActivity, shows the loading indicators, while release detaches the listeners, layout
 * configs and share API.
 */
package com.jalratra.xc.module.login.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.LoginEvent;
import com.jalratra.xc.module.login.activity.BindPhoneActivity;
import com.jalratra.xc.module.login.activity.PlatformCheckLoginActivity;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.login.presenter.LoginPresenter;
import com.jalratra.xc.module.login.view.LoginView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.Map;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 竖屏，布局文件可以自己定制
 */
public class CustomXmlConfig implements LoginView, AuthPageConfig {

    /**
     * Host activity: it is finished on back or on login success, and the loading methods cast it
     * to BaseActivity, so it must be one.
     */
    private Activity mActivity;
    /**
     * Owns the auth page; its XML layout and UI configs are replaced in configAuthPage and removed
     * in release.
     */
    private UMVerifyHelper mAuthHelper;
    /**
     * Set in the constructor and cleared to null by release, which also releases it.
     */
    private UMShareAPI umShareAPI;
    private LoginPresenter loginPresenter;
    /**
     * WeChat unionid from the last completed authorization; loginFailed reads it to start phone
     * binding, and it stays null until a WeChat login completes.
     */
    private String wxId;

    /**
     * Applies a share config with isNeedAuthOnGetUserInfo(true) to the UMShareAPI used for WeChat
     * login, then creates the presenter that handles login requests.
     */
    public CustomXmlConfig(Activity mActivity, UMVerifyHelper mAuthHelper) {
        this.mActivity = mActivity;
        this.mAuthHelper = mAuthHelper;

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        umShareAPI = UMShareAPI.get(mActivity);
        umShareAPI.setShareConfig(config);

        this.loginPresenter = new LoginPresenter();
        // Attaching this object as the view lets the presenter's isAttach checks pass, so
        // loginSuccess and loginFailed are delivered here.
        this.loginPresenter.attach(this);
    }


    @Override
    public void onResume() {

    }

    /**
     * Removes both previously registered configs first so repeated calls do not stack layouts,
     * then registers the custom XML layout and builds the UI config.
     */
    @Override
    public void configAuthPage() {
        //移除上次的配置
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        // Orientation value passed to setScreenOrientation: 7 by default and 3 when the device
        // runs API level 26, so a device on SDK 26 gets 3.
        int widthPort = 7;
        if (Build.VERSION.SDK_INT == 26) {
            widthPort = 3;
        }
        mAuthHelper.addAuthRegisterXmlConfig(
                new UMAuthRegisterXmlConfig.Builder()
                        .setLayout(R.layout.custom_full_port, new UMAbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                // The layout must contain views with ids abc, accountLogin and
                                // wxLoginIv; findViewById here is the delegate's, and each handler
                                // below is set without a null check.
                                ActionBarCommon actionBarCommon = (ActionBarCommon) findViewById(R.id.abc);
                                actionBarCommon.setOnLeftIconClickListener(v -> {
                                    // Finishes the host activity and then closes the auth page, so
                                    // the back icon leaves both.
                                    mActivity.finish();
                                    mAuthHelper.quitLoginPage();
                                });

                                // Account login opens PlatformCheckLoginActivity and leaves the
                                // auth page open.
                                findViewById(R.id.accountLogin).setOnClickListener(new OnClickListener2() {
                                    @Override
                                    public void onClick2(View v) {
                                        PlatformCheckLoginActivity.start(mActivity);
                                    }
                                });

                                findViewById(R.id.wxLoginIv).setOnClickListener(new OnClickListener2() {
                                    @Override
                                    public void onClick2(View v) {
                                        // Stops with a toast when WeChat is not installed, before
                                        // any authorization starts.
                                        if (!umShareAPI.isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
                                            ToastMaker.showShort("未安装微信，请安装后重试！");
                                            return;
                                        }
                                        umShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                                                // Stores the unionid before logging in so
                                                // loginFailed can hand it to BindPhoneActivity on a
                                                // 404; a result map without unionid leaves wxId null
                                                // and sends null as the login data.
                                                wxId = data.get("unionid");
                                                loginPresenter.login("wechat", wxId);
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                                                // Uses the throwable's message as the toast text.
                                                ToastMaker.showShort(t.getMessage());
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA platform, int action) {
                                                ToastMaker.showShort("取消授权");
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .build());

        //进行UI配置
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议及隐私政策》", "https://host.example/agreement/userProtocolPrivacyPolicy")//协议一
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#FFFFFF"))//协议文字颜色
                //隐藏导航栏
                .setNavHidden(true)
                .setLightColor(false)
                //登录按钮
                .setLogBtnText("同意协议并一键登录")
                .setLogBtnHeight(40)
                .setLogBtnTextSize(14)
                .setLogBtnMarginLeftAndRight(60)
                //隐藏logo
                .setLogoHidden(true)
                //隐藏标语
                .setSloganHidden(true)
                //隐藏切换账号
                .setSwitchAccHidden(true)
                //协议勾选状态
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                //协议文本
                .setPrivacyBefore("登录注册表示同意")
                //号码样式
                .setNumberSize(18)
                .setNumberColor(Color.parseColor("#FFFFFF"))
                //状态栏
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSize(20)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                //动画
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("close_in_activity", "close_out_activity")
                //背景
                .setPageBackgroundPath("custom_login_xml_bg_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("selector_login_btn_bg")
                .setScreenOrientation(widthPort)
                .create());

    }

    /**
     * Posts a sticky LoginEvent(true), then closes the auth page and finishes the host activity.
     */
    @Override
    public void loginSuccess(int code, LoginBean bean) {
        new LoginEvent(true).postSticky();
        mAuthHelper.quitLoginPage();
        mActivity.finish();
    }

    /**
     * Code 404 means no user was found: with a saved wxId it opens phone binding with that id,
     * otherwise nothing is shown; any other code shows msg as a toast.
     */
    @Override
    public void loginFailed(int code, String msg) {
        //未找到用户
        if (code == 404) {
            if (!TextUtils.isEmpty(wxId)) {
                BindPhoneActivity.start(mActivity, wxId);
            }
        } else {
            ToastMaker.showShort(msg);
        }
    }

    @Override
    public Context getContext() {
        // The host activity serves as the presenter's context.
        return mActivity;
    }

    /**
     * Each loading method here casts the activity to BaseActivity and delegates to it.
     */
    @Override
    public void showLoadingDialog() {
        ((BaseActivity) mActivity).showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        ((BaseActivity) mActivity).dismissLoadingDialog();
    }

    @Override
    public void showLoadingBar() {
        ((BaseActivity) mActivity).showLoadingBar();
    }

    @Override
    public void dismissLoadingBar() {
        ((BaseActivity) mActivity).dismissLoadingBar();
    }

    @Override
    public void clearLoading() {
        ((BaseActivity) mActivity).clearLoading();
    }

    /**
     * Clears the auth listeners and both registered configs, then releases the share API; the null
     * check makes a second call skip that release.
     */
    @Override
    public void release() {
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
        if (umShareAPI != null) {
            umShareAPI.release();
            umShareAPI = null;
        }
    }

}
