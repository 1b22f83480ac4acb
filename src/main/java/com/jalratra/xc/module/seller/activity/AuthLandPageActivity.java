/*
 * Shows an authorization landing page whose one button opens AuthSellerActivity, and closes itself
 * when a UserInfoUpdateEvent arrives on the main thread. It has no presenter and loads no data, so
 * this page makes no requests itself.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.event.UserInfoUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.statusbarcompat.StatusBarCompat;

public class AuthLandPageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_land_page;
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, AuthLandPageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any user info update closes this page, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        // 更新用户信息
        finish();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    @OnClick({R.id.applyImmediatelyTv})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            // Opens the seller authorization screen. This page stays open beneath it until an
            // update event finishes it.
            case R.id.applyImmediatelyTv:
                AuthSellerActivity.start(getContext());
                break;
            default:
        }
    }
}
