/*
 * Gates entry on a stored privacy agreement, then plays a logo animation and moves to
 * MainActivity. initView() reads the agreement flag; if it is unset, a dialog shows the agreement
 * web page, and agreeing saves the flag before the animation runs. executeAnimation() also starts
 * the TickHelper that this activity observes, and update() opens MainActivity when the reported
 * value is 0. onDestroy() removes the observer so the helper's notifications no longer reach a
 * finished activity.
 */
package com.jalratra.xc.module.main.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.http.SslError;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalratra.xc.R;
import com.jalratra.xc.common.XCApp;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.utils.SPUtils;
import com.jalratra.xc.utils.TickHelper;
import com.jalratra.xc.widget.AnimLogoView;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import per.goweii.anylayer.AnyLayer;

public class SplashActivity extends BaseActivity implements Observer {
    /**
     * SP_NAME names the preference store used for the agreement flag, and KEY_AGREE_PROTOCOL is
     * its boolean key; the flag stays false until the user agrees.
     */
    private static final String SP_NAME = "SPLASH_PRIVACY_DIALOG";
    private static final String KEY_AGREE_PROTOCOL = "KEY_AGREE_PROTOCOL";

    @BindView(R.id.logoIv)
    ImageView logoIv;
    @BindView(R.id.animLogo)
    AnimLogoView animLogo;
    @BindView(R.id.delayTimeTv)
    TextView delayTimeTv;

    private SPUtils spUtils;
    private TickHelper mTickHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        spUtils = SPUtils.newInstance(SP_NAME);
        // The helper must exist and have this activity registered before either branch below,
        // because agreeing in the dialog later calls startCountdown() on it.
        mTickHelper = new TickHelper(3, 1, TimeUnit.SECONDS);
        mTickHelper.addObserver(this);
        // A missing flag reads as false, so a first launch goes to the dialog.
        if (!spUtils.get(KEY_AGREE_PROTOCOL, false)) {
            showPrivacyDialog();
        } else {
            executeAnimation();
        }
    }

    /**
     * 隐私协议Diaiog
     */
    private void showPrivacyDialog() {
        // The back key and outside touches are both disabled, so the dialog closes only through
        // one of the two buttons bound below.
        AnyLayer.dialog(getContext())
                .contentView(R.layout.layout_splash_privacy_dialog)
                .backgroundColorRes(R.color.transparent)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .outsideTouchedToDismiss(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    WebView webView = layer.getView(R.id.webview);
                    // The mixed-content setting exists only from API 21, hence the version check.
                    if (Build.VERSION.SDK_INT >= 21) {
                        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    }
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                                       SslError error) {
                            handler.cancel();
                        }
                    });
                    webView.loadUrl("https://prod.example/agreement/userProtocolPrivacyPolicy");
                })
                .onClick((layer, v) -> {
                    switch (v.getId()) {
                        case R.id.notAgreeTv:
                            layer.dismiss();
                            // 退出App
                            XCApp.exitApp();
                            break;
                        case R.id.agreeTv:
                            // The flag is saved before the animation starts, so a later launch
                            // skips the dialog even if this one is closed during the countdown.
                            spUtils.save(KEY_AGREE_PROTOCOL, true);
                            executeAnimation();
                            layer.dismiss();
                            break;
                    }
                }, R.id.notAgreeTv, R.id.agreeTv)
                .show();
    }

    private void executeAnimation() {
        // The logo slides up from 100 px below its place to 0 over 2000 ms while fading in over
        // 1500 ms; the set starts both animators together.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(logoIv, "translationY", 100f, 0);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(logoIv, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator).with(objectAnimator2);
        objectAnimator.setDuration(2000);
        objectAnimator2.setDuration(1500);
        animatorSet.start();

        animLogo.setVisibility(View.VISIBLE);
        animLogo.startAnimation();
        startCountdown();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        mTickHelper.start();
    }

    /**
     * 跳转主页
     */
    private void jumpToMainActivity() {
        MainActivity.start(getContext());
        // finish() takes the splash off the back stack, and the transition override right after it
        // swaps the default animation for the zoom pair.
        finish();
        overridePendingTransition(R.anim.zoom_small_in, R.anim.zoom_small_out);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void update(Observable o, Object arg) {
        // The observable must deliver a Long, because the cast unboxes it; only 0 triggers the
        // jump, and any other value is ignored.
        long value = (long) arg;
        if (value == 0) {
            jumpToMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTickHelper != null) {
            mTickHelper.deleteObserver(this);
        }
        if (animLogo != null) {
            animLogo.clearAnimation();
        }
    }
}
