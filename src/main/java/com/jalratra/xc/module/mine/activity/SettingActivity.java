/*
 * Shows the settings menu and routes each entry to its screen. The account-security,
 * payment-password and feedback entries first pass through UserUtils.doIfLogin, while notify,
 * common-use and about open directly. Logout asks for confirmation in a TipDialog and then calls
 * the presenter. On success it clears the local session, posts LoginEvent(false) and closes. The
 * logout row's visibility is recomputed in every onResume, so it follows the current login state.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.LoginEvent;
import com.jalratra.xc.module.mine.presenter.SettingPresenter;
import com.jalratra.xc.module.mine.view.SettingView;
import com.jalratra.xc.ui.dialog.TipDialog;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.UserUtils;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * 设置：账号与安全、支付密码、消息通知、通用、意见反馈、关于，以及退出登录（登录后可见）
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    /**
     * Kept as a field so onResume can toggle it without looking it up again.
     */
    private View logoutTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        // Every row, logout included, uses this activity as its click listener, and onClick2 tells
        // the rows apart by id.
        int[] ids = {R.id.accountSecurityTv, R.id.paymentSettingTv, R.id.notifySettingTv, R.id.commonUseTv,
                R.id.feedBackTv, R.id.aboutTv, R.id.logoutTv};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        logoutTv = findViewById(R.id.logoutTv);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than initView so the row follows login state changes made while
        // this screen was in the background.
        logoutTv.setVisibility(UserUtils.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.accountSecurityTv:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    AccountSecurityActivity.start(getContext());
                }
                break;
            case R.id.paymentSettingTv:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    PaymentSettingActivity.start(getContext());
                }
                break;
            case R.id.notifySettingTv:
                NotifySettingActivity.start(getContext());
                break;
            case R.id.commonUseTv:
                CommonUseActivity.start(getContext());
                break;
            case R.id.feedBackTv:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    FeedBackActivity.start(getContext());
                }
                break;
            case R.id.aboutTv:
                AboutActivity.start(getContext());
                break;
            case R.id.logoutTv:
                // presenter.logout is called only from the dialog's yes button, so dismissing the
                // dialog changes nothing.
                TipDialog.with(getContext())
                        .message("确定退出登录？")
                        .onYes(dialog -> presenter.logout())
                        .show();
                break;
        }
    }

    /**
     * Left empty; this screen shows no cache size.
     */
    @Override
    public void getCacheSizeSuccess(String cacheSize) {
    }

    @Override
    public void logoutSuccess(int pos, BaseBean data) {
        // The local session is cleared only after the server call succeeds; on failure the user
        // stays logged in and sees the message.
        UserUtils.getInstance().logout();
        new LoginEvent(false).postSticky();
        ToastMaker.showShort("已退出登录");
        finish();
    }

    @Override
    public void logoutFailed(int pos, String msg) {
        ToastMaker.showShort(msg);
    }
}
