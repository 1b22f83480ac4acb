package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.mine.fragment.PaymentFragment;
import com.jalratra.xc.utils.UserUtils;

/**
 * 支付密码设置。With a password set it starts by verifying it (state -1), otherwise it asks for a
 * new one (state 0); each step replaces the fragment on the back stack.
 */
public class PaymentSettingActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PaymentSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_setting;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
        int state = loginBean != null && loginBean.hasPwd() ? -1 : 0;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, PaymentFragment.create(state, ""))
                .commit();
    }

    @Override
    protected void loadData() {
    }

    /**
     * Shows the next step; Back returns to the previous one.
     */
    public void replaceFragment(int state, String params) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PaymentFragment.create(state, params))
                .addToBackStack(null)
                .commit();
    }
}
