/*
 * Shows the app version and opens agreement and contact pages in WebActivity. Clicks on the four
 * rows reach onClick through the ButterKnife binding, and onClick passes them to the base class.
 * onClick2 maps each row's view id to a page title and address.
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
import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.utils.AppInfoUtils;

import per.goweii.statusbarcompat.StatusBarCompat;

public class AboutActivity extends BaseActivity {
    /**
     * Starts the screen with a plain Intent; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @BindView(R.id.versionNameTv)
    TextView versionNameTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * No presenter is created, since this screen makes no requests of its own.
     */
    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // Prefixes the version name with V, so a version name of 1.2.0 is shown as V1.2.0.
        versionNameTv.setText(String.format("V%s", AppInfoUtils.getVersionName()));
    }

    @Override
    protected void loadData() {

    }

    /**
     * The four ids listed here must match the cases in onClick2. An id left out of this list gets
     * no listener, and an id left out of the switch does nothing when tapped.
     */
    @OnClick({R.id.customerServiceLayout, R.id.personalProtocolLayout, R.id.privacyProtocolLayout, R.id.buyerProtocolLayout})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        // Any id without a case below falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.buyerProtocolLayout:
                WebActivity.start(getContext(), "示例APP买家协议",
                        "https://app.example/agreement/buyerProtocol");
                break;
            case R.id.customerServiceLayout:
                WebActivity.start(getContext(), "客服联系方式",
                        "https://app.example/agreement/customerServiceContact");
                break;
            case R.id.personalProtocolLayout:
                WebActivity.start(getContext(), "个人卖家入驻协议",
                        "https://app.example/agreement/sellerProtocol");
                break;
            case R.id.privacyProtocolLayout:
                WebActivity.start(getContext(), "用户协议及隐私政策",
                        "https://app.example/agreement/userProtocolPrivacyPolicy");
                break;
        }
    }
}
