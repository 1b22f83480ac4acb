/*
 * Phone and verification-code login screen. Both buttons reach onClick2, which checks the phone
 * first. It then either sends a code through LoginRequest or hands "phone,code" to LoginPresenter.
 * A TickHelper countdown, observed by this activity, drives the label and enabled state of the
 * get-code button. The send request is kept in sendCodeDisposable, so a resend or destroy cancels
 * it. A successful login posts a LoginEvent and finishes.
 */
package com.jalratra.xc.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.LoginEvent;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.login.model.LoginRequest;
import com.jalratra.xc.module.login.presenter.LoginPresenter;
import com.jalratra.xc.module.login.view.LoginView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.TickHelper;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * 手机号 + 验证码登录. The code goes out through user/loginPhoneVerify; the login is user/login
 * with loginType "phone" and data "phone,verifyCode".
 */
public class PlatformCheckLoginActivity extends BaseActivity<LoginPresenter> implements LoginView, Observer {

    private EditText phoneEt;
    private EditText codeEt;
    private TextView getCodeTv;
    private TickHelper mTickHelper;
    /**
     * Holds the latest send-code request, so it can be cancelled before a resend and in onDestroy.
     */
    private Disposable sendCodeDisposable;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PlatformCheckLoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_check_login;
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        phoneEt = findViewById(R.id.phoneEt);
        codeEt = findViewById(R.id.codeEt);
        getCodeTv = findViewById(R.id.getCodeTv);
        getCodeTv.setOnClickListener(this);
        findViewById(R.id.loginTv).setOnClickListener(this);
        // The 60 here pairs with update. A tick of 60 changes nothing, ticks from 59 down to 1
        // show the countdown, and 0 re-enables the button.
        mTickHelper = new TickHelper(60, 1, TimeUnit.SECONDS);
        mTickHelper.addObserver(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onClick2(View v) {
        // The phone is checked before the switch, so both the get-code and login buttons need a
        // non-empty, trimmed phone number.
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastMaker.showShort("请输入手机号");
            return;
        }
        switch (v.getId()) {
            case R.id.getCodeTv:
                sendCode(phone);
                break;
            case R.id.loginTv:
                String code = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastMaker.showShort("请输入验证码");
                    return;
                }
                // For example, phone p and code 1234 are sent as "p,1234".
                presenter.login("phone", phone + "," + code);
                break;
        }
    }

    private void sendCode(String phone) {
        // Cancels any earlier request, so only the latest reply can change the button.
        if (sendCodeDisposable != null) {
            sendCodeDisposable.dispose();
        }
        sendCodeDisposable = LoginRequest.sendCode(phone, new RequestListener<String>() {
            @Override
            public void onStart() {
                // The button is disabled while the request runs, so repeated taps cannot send
                // twice. A failure re-enables it, and so does the end of the countdown.
                getCodeTv.setEnabled(false);
            }

            @Override
            public void onSuccess(int code, String data) {
                ToastMaker.showShort(data);
                // The countdown starts only after the server accepts the send.
                mTickHelper.start();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastMaker.showShort(msg);
                getCodeTv.setEnabled(true);
            }

            @Override
            public void onError(ExceptionHandle handle) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void loginSuccess(int type, LoginBean result) {
        ToastMaker.showShort("登录成功");
        // LoginActivity subscribes to LoginEvent and, when isLogin is true, quits the one-key page
        // and finishes.
        new LoginEvent(true).postSticky();
        finish();
    }

    @Override
    public void loginFailed(int type, String result) {
        ToastMaker.showShort(result);
    }

    /**
     * Countdown ticks (Long seconds left) from TickHelper.
     */
    @Override
    public void update(Observable o, Object arg) {
        // arg must be a Long, or this cast throws. Cases: 0 or below restores "重新获取" and enables
        // the button, 1 to 59 shows "重新获取(n)" disabled, and 60 or more leaves the button as it is.
        long second = (Long) arg;
        if (second <= 0) {
            getCodeTv.setText("重新获取");
            getCodeTv.setEnabled(true);
        } else if (second < 60) {
            getCodeTv.setText(String.format("重新获取(%s)", second));
            getCodeTv.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a late reply from touching views after the activity is destroyed.
        if (sendCodeDisposable != null) {
            sendCodeDisposable.dispose();
        }
        mTickHelper.destory();
        super.onDestroy();
    }
}
