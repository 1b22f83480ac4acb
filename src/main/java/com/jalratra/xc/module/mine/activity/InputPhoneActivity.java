/*
 * First step of changing the account phone number. It shows the current number from the stored
 * login and takes a new one. Tapping the action bar's right text checks the new number and then
 * opens ChangePhoneActivity with it. The screen also registers with EventBus and closes itself
 * when a UserInfoUpdateEvent arrives.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.event.UserInfoUpdateEvent;
import com.jalratra.xc.module.login.activity.ChangePhoneActivity;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.InputMethodUtils;
import com.jalratra.xc.utils.UserUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.statusbarcompat.StatusBarCompat;

public class InputPhoneActivity extends BaseActivity {
    @BindView(R.id.abc)
    ActionBarCommon abc;

    @BindView(R.id.oldPhoneTv)
    TextView oldPhoneTv;

    @BindView(R.id.phoneEt)
    EditText phoneEt;

    public static void start(Context context){
        Intent i  = new Intent(context,InputPhoneActivity.class);
        context.startActivity(i);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        finish();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // loginBean may be null. In that case the old number label stays empty and the same-number
        // check below is skipped.
        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
        if(loginBean != null){
            String phone = loginBean.getPhone();
            oldPhoneTv.setText(phone);
        }

        abc.setOnRightTextClickListener(rightView->{
            // The keyboard is closed first, even when validation then fails.
            if (InputMethodUtils.isShow(abc)) {
                InputMethodUtils.hide(abc);
            }
            String newPhone = phoneEt.getText().toString();
            // Only emptiness is checked here, not the format, so "123" passes.
            if(TextUtils.isEmpty(newPhone)){
                ToastMaker.showShort("请输入手机号");
                return;
            }
            if(loginBean != null){
                // Exact string comparison, so the same number typed with spaces counts as a
                // different number.
                if(newPhone.equals(loginBean.getPhone())){
                    ToastMaker.showShort("请输入不同的手机号");
                    return;
                }
            }
            // The navigation passes through ClickHelper.onlyFirstIgnoreView with the tapped action
            // bar view.
            ClickHelper.onlyFirstIgnoreView(rightView, view->{
                //更换手机号
                ChangePhoneActivity.start(getContext(),newPhone);
            });
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_phone;
    }

    @Override
    protected void loadData() {

    }

}
