/*
 * Shows the logged-in user's formatted phone number and WEIXIN bind state, and lets the user
 * change the phone or bind and unbind WEIXIN. Binding asks UMShareAPI for platform info and sends
 * the unionid through AccountSecurityPresenter; unbinding sends state 0 with an empty id. On
 * success, the stored bind state is flipped and saved through UserUtils, and the screen closes. A
 * UserInfoUpdateEvent from EventBus reloads the displayed values.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.UserInfoUpdateEvent;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.mine.presenter.AccountSecurityPresenter;
import com.jalratra.xc.module.mine.view.AccountSecurityView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.AppUtils;
import com.jalratra.xc.utils.UserUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.statusbarcompat.StatusBarCompat;

public class AccountSecurityActivity extends BaseActivity<AccountSecurityPresenter>
        implements AccountSecurityView {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    @BindView(R.id.phoneNumTv)
    TextView phoneNumTv;
    @BindView(R.id.bindWxTv)
    TextView bindWxTv;

    /**
     * Created in initView, used by the bind click, and released and cleared in onDestroy.
     */
    private UMShareAPI umShareAPI;

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers the activity for EventBus, so onUserInfoUpdateEvent receives
        // events.
        return true;
    }

    /**
     * Runs on the main thread because loadData writes to the TextViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected AccountSecurityPresenter initPresenter() {
        return new AccountSecurityPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);

        UMShareConfig config = new UMShareConfig();
        // Asks for authorization when user info is requested, so getPlatformInfo runs the auth
        // step first.
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI = UMShareAPI.get(this);
        umShareAPI.setShareConfig(config);
    }

    @Override
    protected void loadData() {
        // When nobody is logged in, the views keep their previous text.
        if (UserUtils.getInstance().isLogin()) {
            LoginBean loginBean = UserUtils.getInstance().getLoginBean();
            phoneNumTv.setText(AppUtils.formatMobileNumber(loginBean.getPhone()));
            // State 0 shows the bind label, and any other value shows the unbind label.
            bindWxTv.setText(loginBean.getWechatAuthState() == 0 ? "绑定" : "解绑");
        }
    }

    @OnClick({R.id.changePhoneTv, R.id.bindWxTv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()){
            case R.id.changePhoneTv:
                // InputPhoneActivity opens only when doIfLogin returns true.
                if (UserUtils.getInstance().doIfLogin(getContext())){
                    InputPhoneActivity.start(getContext());
                }
                break;
            case R.id.bindWxTv:
                LoginBean loginBean = UserUtils.getInstance().getLoginBean();
                // State 1 means currently bound, so the click unbinds by sending state 0 with an
                // empty id. Any other state starts binding.
                if (loginBean.getWechatAuthState() == 1) {
                    presenter.updateWxBindState(0, "");
                } else {
                    // The auth cannot run without the app installed, so the click stops here with
                    // a toast.
                    if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        ToastMaker.showShort("未安装微信，请安装后重试！");
                        return;
                    }
                    umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            // The unionid entry from the returned map is the id sent with state 1.
                            String unionId = map.get("unionid");
                            presenter.updateWxBindState(1, unionId);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            // Auth errors and cancellation only show a toast; the stored bind
                            // state is not changed.
                            ToastMaker.showShort(throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                            ToastMaker.showShort("取消授权");
                        }
                    });
                }
                break;
        }
    }

    /**
     * Toggles the cached state instead of reading it back from the server: 1 becomes 0, and any
     * other value becomes 1. So a bind from 0 stores 1, and an unbind from 1 stores 0.
     */
    @Override
    public void updateSuccess(int code, String message) {
        ToastMaker.showShort(message);
        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
        if (loginBean.getWechatAuthState() == 1) {
            loginBean.setWechatAuthState(0);
        } else {
            loginBean.setWechatAuthState(1);
        }
        // Saves the updated LoginBean before finishing, so later reads of the login data see the
        // new state.
        UserUtils.getInstance().update(loginBean);
        finish();
    }

    @Override
    public void updateFailed(int code, String message) {
        ToastMaker.showShort(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release runs only if the field is still set, and the field is then cleared.
        if (umShareAPI != null) {
            umShareAPI.release();
            umShareAPI = null;
        }
    }
}
