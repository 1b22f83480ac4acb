/*
 * Settings screen with a switch for video autoplay on Wi-Fi and a cache entry. The switch reads
 * and writes its value directly through SettingUtils. The cache size is requested from
 * SettingPresenter in loadData and shown when getCacheSizeSuccess arrives. Tapping the cache row
 * asks for confirmation before the presenter clears the cache.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.module.mine.presenter.SettingPresenter;
import com.jalratra.xc.module.mine.view.SettingView;
import com.jalratra.xc.ui.dialog.TipDialog;
import com.jalratra.xc.utils.SettingUtils;

import per.goweii.rxhttp.request.base.BaseBean;
import per.goweii.statusbarcompat.StatusBarCompat;

public class CommonUseActivity extends BaseActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.autoPlayVideoSwitch)
    SwitchCompat autoPlayVideoSwitch;
    @BindView(R.id.cacheSizeTv)
    TextView cacheSizeTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommonUseActivity.class));
    }

    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // The stored value is set before the listener is attached, so this first setChecked does
        // not write the setting back.
        autoPlayVideoSwitch.setChecked(SettingUtils.getInstance().isWifiAutoPlayVideo());
        autoPlayVideoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SettingUtils.getInstance().setWifiAutoPlayVideo(isChecked);
        });
    }

    @Override
    protected void loadData() {
        presenter.getCacheSize();
    }

    /**
     * ButterKnife calls this for the cache row. It forwards to the base class, and the row's
     * handling is in onClick2.
     */
    @OnClick(R.id.rlCacheLayout)
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_use;
    }

    @Override
    protected void onClick2(View view) {
        if (view.getId() == R.id.rlCacheLayout) {
            TipDialog.with(getContext())
                    .message("确定要清除缓存吗？")
                    .onYes(v -> presenter.clearCache())
                    .show();
        }
    }

    @Override
    public void getCacheSizeSuccess(String data) {
        cacheSizeTv.setText(data);
    }

    /**
     * This screen only asks for the cache size and for clearing, so the logout callbacks of the
     * shared view are left empty.
     */
    @Override
    public void logoutSuccess(int code, BaseBean data) {

    }

    @Override
    public void logoutFailed(int code, String msg) {

    }
}
