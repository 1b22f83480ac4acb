/*
 * Screen that moves the account to a new phone number passed as the inputPhone extra. As soon as
 * the view is set up, it shows the number and asks the presenter for a code. The cannot-receive
 * button resends the code, and confirm submits the number plus the typed code. On updateSuccess it
 * writes the new phone into the stored LoginBean, posts UserInfoUpdateEvent and finishes.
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
import com.jalratra.xc.event.UserInfoUpdateEvent;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.login.presenter.ChangePhonePresenter;
import com.jalratra.xc.module.login.view.ChangePhoneView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.UserUtils;

import per.goweii.statusbarcompat.StatusBarCompat;

public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements ChangePhoneView {
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.codeEt)
    EditText codeEt;
    private String inputPhone;

    public static void start(Context context, String inputPhone) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        intent.putExtra("inputPhone", inputPhone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected ChangePhonePresenter initPresenter() {
        return new ChangePhonePresenter();
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // All setup, including the first code request, happens here because loadData is empty;
        // without the extra, inputPhone stays null.
        if (getIntent() != null) {
            inputPhone = getIntent().getStringExtra("inputPhone");
            phoneTv.setText(inputPhone);
            presenter.sendCode(inputPhone);
        }
    }

    @Override
    @OnClick({R.id.cantReceiveCodeTv, R.id.confirmTv})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.confirmTv:
                String codeStr = codeEt.getText().toString();
                // Confirm does nothing when inputPhone is null or empty; the code text itself is
                // not checked here.
                if (!TextUtils.isEmpty(inputPhone)) {
                    presenter.changePhone(inputPhone,codeStr);
                }
                break;
            case R.id.cantReceiveCodeTv:
                // Resend uses the number the screen was started with, since this screen has no
                // phone input.
                presenter.sendCode(inputPhone);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendSuccess(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void updateSuccess(int code, String msg) {
        ToastMaker.showShort("更新成功");
        // The stored phone is set from inputPhone, not from the response, and it is saved before
        // the event is posted.
        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
        loginBean.setPhone(inputPhone);
        UserUtils.getInstance().update(loginBean);
        new UserInfoUpdateEvent().post();
        finish();
    }

    @Override
    public void failed(int code, String msg) {
        ToastMaker.showShort(msg);
    }
}
