/*
 * Shows one ServiceFragment, created with true, in the single-fragment layout; there is no
 * presenter and nothing to load, and start() launches it from any Context.
 */
package com.jalratra.xc.module.main.activity;

import android.content.Context;
import android.content.Intent;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.module.main.fragment.ServiceFragment;

public class ServiceActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ServiceActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_fragment;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Adding only into an empty container stops a recreated activity, whose restored fragment
        // is already there, from gaining a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ServiceFragment.create(true))
                    .commit();
        }
    }

    @Override
    protected void loadData() {

    }

}
