/*
 * Help menu whose three entries each open a WebActivity with a title and a fixed page address. The
 * online service and operating hours entries lead to the same customer service page. The related
 * question entry opens the help page. There is no presenter and no data loading.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.mvp.MvpPresenter;

import per.goweii.statusbarcompat.StatusBarCompat;

public class HelpCenterActivity extends BaseActivity {

    public static void start(Context context){
        Intent i  = new Intent(context,HelpCenterActivity.class);
        context.startActivity(i);
    }

    /**
     * All three ids pass through the base onClick, and the branching happens in onClick2.
     */
    @OnClick({R.id.relatedQuestionTv,R.id.onlineServiceTv,R.id.operatingHoursTv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        int id = v.getId();
        // Both ids share one page, so giving either its own destination means splitting this
        // condition.
        if(id == R.id.onlineServiceTv||id == R.id.operatingHoursTv){
            WebActivity.start(getContext(),"客服联系方式","https://prod.shopapp.example/agreement/customerServiceContact");
        }else if(id == R.id.relatedQuestionTv){
            WebActivity.start(getContext(),"订单相关问题","https://prod.shopapp.example/help/helpCenter");
        }
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void loadData() {

    }
}
