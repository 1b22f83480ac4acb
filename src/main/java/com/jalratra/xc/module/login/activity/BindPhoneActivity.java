/*
 * Screen that binds a phone number to the account given by the wxId extra and logs the user in
 * after bindSuccess. The user first requests a code. When that succeeds, a TickHelper created with
 * 60, 1 and seconds restarts, and this activity observes it to drive the get-code button. The user
 * then confirms phone, code and wxId through the presenter. On success a sticky LoginEvent is
 * posted, MainActivity is opened and this screen finishes.
 */
package com.jalratra.xc.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.LoginEvent;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.login.presenter.BindPhonePresenter;
import com.jalratra.xc.module.login.view.BindPhoneView;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.TickHelper;
import com.jalratra.xc.widget.SubmitView;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import per.goweii.statusbarcompat.StatusBarCompat;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneView, Observer {

    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.getCodeTv)
    TextView getCodeTv;
    @BindView(R.id.confirmTv)
    SubmitView confirmTv;


    /**
     * Read from the intent in loadData and passed unchanged to the bind call; it is null if the
     * extra was not set.
     */
    private String wxId;

    public static void start(Context context, String wxId) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("wxId", wxId);
        context.startActivity(intent);
    }
    private TickHelper mTickHelper;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this,true);
        // The observer is registered here and removed in onDestroy, so the screen stops receiving
        // ticks once it is destroyed.
        mTickHelper = new TickHelper(60, 1, TimeUnit.SECONDS);
        mTickHelper.addObserver(this);
    }

    @Override
    protected void loadData() {
        wxId = getIntent().getStringExtra("wxId");
    }


    @Override
    @OnClick({R.id.confirmTv, R.id.getCodeTv})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected boolean onClick1(View v) {
        // The phone is read once for both buttons; only get-code rejects an empty phone, while
        // confirm passes phone and code on as typed.
        String phoneStr = phoneEt.getText().toString();
        switch (v.getId()) {
            case R.id.getCodeTv:
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastMaker.showShort("请输入手机号");
                    return false;
                }
                presenter.sendCode(phoneStr);
                break;
            case R.id.confirmTv:
                String codeStr = codeEt.getText().toString();
                presenter.bindPhoneLogin( phoneStr, codeStr,wxId);
                break;
            default:
                return false;
        }
        return true;
    }
    @Override
    public void sendSuccess(int code, String msg) {
        ToastMaker.showShort(msg);
        // The countdown restarts only after the code request succeeds, so a failed request leaves
        // the button as it was.
        mTickHelper.restart();
    }

    @Override
    public void bindSuccess(int code, LoginBean bean) {
        ToastMaker.showShort("登录成功");
        new LoginEvent(true).postSticky();
        MainActivity.start(getContext());
        finish();
    }

    @Override
    public void failed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    /**
     * 倒计时功能
     */
    @Override
    public void update(Observable o, Object arg) {
        // arg must be a Long; any other type throws ClassCastException here.
        Long second = (Long) arg;
        setTime(second);
    }

    /**
     * 倒计时setTime
     */
    private void setTime(long second) {
        try {
            // Example: 60 shows the initial get-code text with the button enabled, 42 shows the
            // retry label with (42) and disables the button, and 0 or below re-enables it with the
            // plain retry label.
            if (second <= 0) {
                getCodeTv.setText("重新获取");
                getCodeTv.setEnabled(true);
            } else if (second == 60) {
                getCodeTv.setText("获取验证码");
                getCodeTv.setEnabled(true);
            } else {
                String text = "重新获取(" + second + ")";
                getCodeTv.setText(text);
                getCodeTv.setEnabled(false);
            }
        } catch (Exception e) {

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTickHelper is assigned only in initView, so it may still be null here.
        if (mTickHelper!=null){
            mTickHelper.deleteObserver(this);
        }
    }
}
