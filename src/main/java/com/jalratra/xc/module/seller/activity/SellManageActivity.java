/*
 * Shows two tabs, each a SellManageFragment, and opens StoreManageActivity from the addNewGoodsTv
 * button. initView builds a pager adapter whose titles and fragments are matched by position, sets
 * it on the ViewPager, and links the TabLayout to that pager. onClick passes clicks to the base
 * class, and onClick2 handles addNewGoodsTv by its view id.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.module.seller.fragment.SellManageFragment;

import per.goweii.statusbarcompat.StatusBarCompat;

public class SellManageActivity extends BaseActivity {

    /**
     * Launches this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SellManageActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.addNewGoodsTv)
    TextView addNewGoodsTv;

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);

        // The first title pairs with create(1) and the second with create(0). Reordering one list
        // without the other puts the wrong label on each tab.
        FixedFragmentPagerAdapter adapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setTitles("出售中", "已下架");
        adapter.setFragmentList(
                SellManageFragment.create(1),
                SellManageFragment.create(0)
        );
        vp.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles and keeps tab selection and the current
        // page in step in both directions.
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    protected void loadData() {

    }

    @Override
    @OnClick({R.id.addNewGoodsTv})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        // Only addNewGoodsTv is handled; any other id falls through and nothing happens.
        switch (v.getId()){
            case R.id.addNewGoodsTv:
                StoreManageActivity.start(getContext());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_manage;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

}
