/*
 * Notification settings screen. The main switch starts checked when JPush push is not stopped, and
 * toggling it resumes or stops push for the application context. niceSwitch, followSwitch and
 * commentSwitch are bound from the layout as well.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.mvp.MvpPresenter;

import per.goweii.statusbarcompat.StatusBarCompat;

public class NotifySettingActivity extends BaseActivity {

    @BindView(R.id.notifySwitch)
    SwitchCompat notifySwitch;
    @BindView(R.id.niceSwitch)
    SwitchCompat niceSwitch;
    @BindView(R.id.followSwitch)
    SwitchCompat followSwitch;
    @BindView(R.id.commentSwitch)
    SwitchCompat commentSwitch;

    public static void start(Context context){
        Intent i = new Intent(context,NotifySettingActivity.class);
        context.startActivity(i);
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);

        // Set before the listener is attached, so the initial state does not trigger resumePush or
        // stopPush.
        notifySwitch.setChecked(!JPushInterface.isPushStopped(getApplicationContext()));
        notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Push state changes at once on each toggle, with no confirmation and no setting saved
            // in this class.
            if (isChecked) {
                JPushInterface.resumePush(getApplicationContext());
            } else {
                JPushInterface.stopPush(getApplicationContext());
            }
        });

        niceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        followSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        commentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    protected void loadData() {

    }
}
