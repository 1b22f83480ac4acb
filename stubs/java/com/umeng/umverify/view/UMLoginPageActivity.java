// Stand-in for Umeng one-key login (com.umeng.umverify): the SDK's sign-in page. It shows the app's XML
// layout (UMAuthRegisterXmlConfig) with the SDK's own controls over it: the number line, which says the
// number can't be read, the one-key button, which answers onTokenFailed (CODE_UNAVAILABLE), and the
// privacy line. The app's delegate gets onViewCreated so its click handlers are wired.
package com.umeng.umverify.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;

import java.lang.ref.WeakReference;

public class UMLoginPageActivity extends AppCompatActivity {
    private static final String UNAVAILABLE_RET =
            "{\"code\":\"" + UMVerifyHelper.CODE_UNAVAILABLE + "\",\"msg\":\"一键登录不可用：无法取得运营商认证\"}";

    private static UMVerifyHelper helper;
    private static WeakReference<UMLoginPageActivity> current;

    private UMAuthUIConfig ui;

    public static void open(Context context, UMVerifyHelper verifyHelper) {
        helper = verifyHelper;
        Intent intent = new Intent(context, UMLoginPageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        UMAuthUIConfig config = verifyHelper.getAuthUIConfig();
        if (context instanceof Activity && config != null) {
            ((Activity) context).overridePendingTransition(res(context, config.authPageActIn, "anim"),
                    res(context, config.activityOut, "anim"));
        }
    }

    public static void close() {
        UMLoginPageActivity page = current == null ? null : current.get();
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (helper == null) {
            finish();
            return;
        }
        current = new WeakReference<>(this);
        ui = helper.getAuthUIConfig() != null ? helper.getAuthUIConfig() : new UMAuthUIConfig.Builder().create();
        if (ui.screenOrientation != -1) {
            setRequestedOrientation(ui.screenOrientation);
        }
        getWindow().setStatusBarColor(ui.statusBarColor);
        getWindow().getDecorView().setSystemUiVisibility(ui.statusBarUIFlag);

        FrameLayout root = new FrameLayout(this);
        int bg = res(this, ui.pageBackgroundPath, "drawable");
        if (bg != 0) {
            root.setBackgroundResource(bg);
        } else {
            root.setBackgroundColor(Color.WHITE);
        }
        UMAuthRegisterXmlConfig xml = helper.getAuthRegisterXmlConfig();
        View custom = null;
        if (xml != null && xml.layoutId != 0) {
            custom = LayoutInflater.from(this).inflate(xml.layoutId, root, false);
            root.addView(custom);
        }
        root.addView(sdkControls(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setContentView(root);

        if (custom != null && xml.delegate != null) {
            xml.delegate.setRootView(custom);
            xml.delegate.onViewCreated(custom);
        }
    }

    private LinearLayout sdkControls() {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView number = new TextView(this);
        // The Umeng page shows the SIM's masked phone number here; this stub always shows a fixed
        // text saying the number can't be obtained.
        number.setText("无法获取本机号码");
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, ui.numberSize);
        number.setTextColor(ui.numberColor);
        box.addView(number);

        TextView logBtn = new TextView(this);
        logBtn.setText(ui.logBtnText);
        logBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, ui.logBtnTextSize);
        logBtn.setTextColor(Color.WHITE);
        logBtn.setGravity(Gravity.CENTER);
        int btnBg = res(this, ui.logBtnBackgroundPath, "drawable");
        if (btnBg != 0) {
            logBtn.setBackgroundResource(btnBg);
        } else {
            logBtn.setBackgroundColor(0xFF39B54A);
        }
        // Every tap reports failure with UNAVAILABLE_RET (code CODE_UNAVAILABLE), whereas the
        // Umeng SDK's button asks the carrier for a login token and reports success through
        // onTokenSuccess, so no token ever reaches the app from this page.
        logBtn.setOnClickListener(v -> {
            UMTokenResultListener listener = helper.getAuthListener();
            if (listener != null) {
                listener.onTokenFailed(UNAVAILABLE_RET);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ui.logBtnHeight));
        lp.leftMargin = dp(ui.logBtnMarginLeftAndRight);
        lp.rightMargin = dp(ui.logBtnMarginLeftAndRight);
        lp.topMargin = dp(20);
        box.addView(logBtn, lp);

        // Plain coloured text only: the name can't be tapped and no checkbox or carrier agreement
        // appears, whereas the Umeng page opens appPrivacyOneUrl on a tap and lists the carrier's
        // agreement.
        if (ui.appPrivacyOneName != null) {
            SpannableStringBuilder text = new SpannableStringBuilder(ui.privacyBefore);
            text.setSpan(new ForegroundColorSpan(ui.privacyBaseColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start = text.length();
            text.append(ui.appPrivacyOneName);
            text.setSpan(new ForegroundColorSpan(ui.privacyColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView privacy = new TextView(this);
            privacy.setText(text);
            privacy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            privacy.setPadding(0, dp(12), 0, 0);
            box.addView(privacy);
        }
        return box;
    }

    @Override
    public void onBackPressed() {
        UMAuthUIControlClickListener listener = helper == null ? null : helper.getUIClickListener();
        if (listener != null) {
            listener.onClick(UMVerifyHelper.CODE_PAGE_BACK, this, "{}");
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        if (ui != null) {
            overridePendingTransition(res(this, ui.activityIn, "anim"), res(this, ui.authPageActOut, "anim"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current != null && current.get() == this) {
            current = null;
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static int res(Context context, String name, String type) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
