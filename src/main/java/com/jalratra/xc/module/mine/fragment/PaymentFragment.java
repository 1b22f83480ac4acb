/*
 * Runs payment-password entry in one of three modes taken from the "state" argument: -1 verifies
 * the current password, 0 takes a new one, and 1 confirms it against the value passed in "params".
 * In mode 0, finishing the input asks the hosting PaymentSettingActivity to swap in a mode-1
 * fragment that carries the typed code. In mode -1, the code goes to the presenter, and a
 * successful verification swaps to mode 0. In mode 1, the complete button compares the input with
 * params before calling updatePaymentPwd, and the presenter's results come back through the four
 * view callbacks.
 */
package com.jalratra.xc.module.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.view.splitedittext.SplitEditText;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.event.UserInfoUpdateEvent;
import com.jalratra.xc.module.mine.activity.PaymentSettingActivity;
import com.jalratra.xc.module.mine.presenter.PaymentSettingPresenter;
import com.jalratra.xc.module.mine.view.PaymentSettingView;
import com.jalratra.xc.ui.dialog.TipDialog;
import com.jalratra.xc.ui.toast.ToastMaker;

public class PaymentFragment extends BaseFragment<PaymentSettingPresenter> implements PaymentSettingView {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.splitEditText)
    SplitEditText splitEditText;
    @BindView(R.id.completeTv)
    TextView completeTv;
    /**
     * Mode selector: -1 verify, 0 set, 1 confirm; it stays 0 when there are no arguments.
     */
    private int state;
    /**
     * In mode 1 this holds the code typed in mode 0; it is "" when mode 0 is reached after
     * verification, and null if no arguments were set.
     */
    private String params;//密码

    /**
     * The mode and password travel in the fragment arguments rather than fields, so they are
     * restored when Android recreates the fragment.
     */
    public static PaymentFragment create(int state, String params) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putString("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PaymentSettingPresenter initPresenter() {
        return new PaymentSettingPresenter();
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            state = getArguments().getInt("state", 0);
            params = getArguments().getString("params");
        }

        // Any state other than -1 and 0 gets the confirm title, so an unexpected value behaves as
        // mode 1 for display.
        titleTv.setText(state == -1 ? "输入支付密码，完成身份验证" :
                state == 0 ? "设置支付密码" : "确认支付密码");
        tipsTv.setVisibility(state == -1 ? View.GONE : View.VISIBLE);
        // The complete button shows only in mode 1, which is the one mode that does nothing when
        // the input is filled.
        completeTv.setVisibility(state == 1 ? View.VISIBLE : View.GONE);

        // Fires once every box of the split input is filled. Mode 1 ignores it and waits for
        // completeTv instead.
        splitEditText.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {
            @Override
            public void onTextInputCompleted(String code) {
                if (state == 0) {
                    // The input is cleared before the swap so it is empty if this mode-0 fragment
                    // is shown again, for example after updateFailed pops the back stack.
                    splitEditText.setText("");
                    replaceFragment(1, code);
                } else if (state == -1) {
                    presenter.verifyPassword(code);
                }
            }
        });
    }

    /**
     * Does nothing when the host activity is not a PaymentSettingActivity, which includes the case
     * where getActivity returns null.
     */
    private void replaceFragment(int state, String params) {
        FragmentActivity activity = getActivity();
        if (activity instanceof PaymentSettingActivity) {
            ((PaymentSettingActivity) activity).replaceFragment(state, params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        splitEditText.requestFocus();
        // The 200 ms delay gives the view time to take focus. The check inside is needed because
        // onDestroyView nulls splitEditText, and the fragment may have lost its context before the
        // task runs.
        splitEditText.postDelayed(() -> {
            Context context = getContext();
            if (context != null && splitEditText != null) {
                forceOpenSoftKeyboard(context);
            }
        }, 200);// 主动弹出键盘
    }
    /**
     * 主动弹出输入法键盘
     *
     */

    public void forceOpenSoftKeyboard(Context context) {
        // SHOW_IMPLICIT requests the keyboard without forcing it, so the system may still decline
        // to show it.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 显示软键盘
        imm.showSoftInput(splitEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * completeTv is the only id wired to this method.
     */
    @Override
    @OnClick({R.id.completeTv})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.completeTv://完成
                String paymentPwd = splitEditText.getText().toString();
                // An empty input is ignored without feedback.
                if (TextUtils.isEmpty(paymentPwd))
                    return;
                // Example: params "123456" and input "123457" do not match, so the dialog clears
                // and refocuses the input and no request is sent. A null params always counts as a
                // mismatch.
                if (!paymentPwd.equals(params)) {
                    TipDialog.with(getContext())
                            .message("两次密码输入不一致，请重新输入")
                            .yesText("确定")
                            .singleYesBtn()
                            .onYes(dialog -> {
                                splitEditText.setText("");
                                splitEditText.requestFocus();
                            })
                            .show();
                    return;
                }
                // The outcome arrives in updateSuccess or updateFailed.
                presenter.updatePaymentPwd(paymentPwd);
                break;
        }
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void verifySuccess(int code, String msg) {
        // Moves to mode 0 with an empty params; code and msg are not used.
        replaceFragment(0, "");
    }

    @Override
    public void verifyFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        // Clears the input so the user can type the password again; state stays -1.
        splitEditText.setText("");
    }

    @Override
    public void updateSuccess(int code, String msg) {
        // The user-info event is posted before the dialog appears, so listeners can refresh before
        // the user taps; the activity closes only on that tap.
        new UserInfoUpdateEvent().post();
        TipDialog.with(getContext())
                .message("支付密码设置完成")
                .yesText("确定")
                .singleYesBtn()
                .onYes(dialog -> {
                    splitEditText.setText("");
                    splitEditText.clearFocus();
                    getActivity().finish();
                })
                .show();
    }

    @Override
    public void updateFailed(int code, String msg) {
        // Code 400 is treated as the new password matching the current one; its dialog pops the
        // back stack to return to the previous entry step. Any other code only shows msg.
        if(code==400) {
            TipDialog.with(getContext())
                    .message("修改密码与现在密码一样\n从重新输入并确认")
                    .yesText("确定")
                    .singleYesBtn()
                    .onYes(dialog -> {
                        if(getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                            getActivity().getSupportFragmentManager().popBackStack();
                            splitEditText.clearFocus();
                        }
                    })
                    .show();
        } else {
            ToastMaker.showShort(msg);
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling splitEditText here is what lets the delayed keyboard task from onResume detect
        // that the view is gone.
        super.onDestroyView();
        if (splitEditText != null) {
            splitEditText.setText("");
            splitEditText.clearFocus();
            splitEditText = null;
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_payment_setting;
    }
}
