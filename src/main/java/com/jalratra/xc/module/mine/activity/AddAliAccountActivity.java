/*
 * Form screen that adds or edits a payment account. start() passes an optional existing bean, and
 * initView fills the three fields from it. The save tap checks the inputs and passes them to
 * AliAccountPresenter.addOrUpdate. The reply comes back through addOrUpdateSuccess or
 * addOrUpdateFailed. Whether the call is an add or an update depends only on the id sent.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.AccountChangeEvent;
import com.jalratra.xc.module.order.model.AliAccountListBean;
import com.jalratra.xc.module.order.presenter.AliAccountPresenter;
import com.jalratra.xc.module.order.view.AliAccountView;
import com.jalratra.xc.ui.toast.ToastMaker;

import java.util.List;

import per.goweii.statusbarcompat.StatusBarCompat;

public class AddAliAccountActivity extends BaseActivity<AliAccountPresenter> implements AliAccountView {

    @BindView(R.id.accountEt)
    EditText accountEt;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.icCardNumEt)
    EditText icCardNumEt;

    /**
     * Null for a new account. It is set in initView from the intent and read again at save time to
     * choose the id.
     */
    private AliAccountListBean data;

    /**
     * Passing null opens an empty form. The bean travels as a Serializable extra under the "data"
     * key that initView reads.
     */
    public static void start(Context context, AliAccountListBean data) {
        Intent intent = new Intent(context, AddAliAccountActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected AliAccountPresenter initPresenter() {
        return new AliAccountPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        if (getIntent() != null) {
            data = (AliAccountListBean) getIntent().getSerializableExtra("data");
        }
        if (data != null) {
            accountEt.setText(data.getAccount());
            nameEt.setText(data.getReal_name());
            icCardNumEt.setText(data.getId_card());
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * ButterKnife calls this for the save button. It only forwards to the base class; the save
     * logic for this id is in onClick2.
     */
    @OnClick(R.id.saveTv)
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        if (view.getId() == R.id.saveTv) {
            String account = accountEt.getText().toString();
            // Fields are checked in this order: account, real name, ID number. The first empty one
            // shows its own prompt and stops the save.
            if (TextUtils.isEmpty(account)) {
                ToastMaker.showShort("请输入支付宝账号");
                return;
            }
            String name = nameEt.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastMaker.showShort("请输入支付宝账号实名认证姓名");
                return;
            }
            String icCardNum = icCardNumEt.getText().toString();
            if (TextUtils.isEmpty(icCardNum)) {
                ToastMaker.showShort("请输入支付宝实名认证身份证号码");
                return;
            }
            // With no bean the id stays empty, which marks a new account. With a bean, its id is
            // sent so the existing record is updated.
            String id = "";
            if (data != null) {
                id = data.getId();
            }
            presenter.addOrUpdate(id, account, name, icCardNum);
        }
    }

    @Override
    public void addOrUpdateSuccess(int code, String msg) {
        ToastMaker.showShort(msg);
        // Posts a change event built without an account. AliAccountListActivity reloads its list
        // when an event carries no account.
        new AccountChangeEvent().post();
        finish();
    }

    @Override
    public void addOrUpdateFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ali_account;
    }

    /**
     * This screen only calls addOrUpdate, so the withdraw and list callbacks of the shared view
     * interface are left empty.
     */
    @Override
    public void withDrawSuccess(int code, String msg) {

    }

    @Override
    public void withDrawFailed(int code, String msg) {

    }

    @Override
    public void getListSuccess(int code, List<AliAccountListBean> data) {

    }

    @Override
    public void getListFailed(int code, String msg) {

    }
}
