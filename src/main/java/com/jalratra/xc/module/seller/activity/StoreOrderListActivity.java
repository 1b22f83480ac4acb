/*
 * Shows in-store and out-of-store order records as two StoreOrderFragment pages in a ViewPager
 * with linked tabs, opening on the page given by the "index" extra. There is no presenter; each
 * fragment is built with its type, 0 or 1.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.module.seller.fragment.StoreOrderFragment;
import com.jalratra.xc.utils.listener.OnClickListener2;

import per.goweii.actionbarex.ActionBarEx;
import per.goweii.statusbarcompat.StatusBarCompat;

public class StoreOrderListActivity extends BaseActivity {

    @BindView(R.id.ab)
    ActionBarEx ab;

    private TabLayout tabLayout;
    @BindView(R.id.vpTab)
    ViewPager vp;
    private FixedFragmentPagerAdapter mAdapter;

    public static void start(Context context) {
        start(context, 0);
    }

    /**
     * index is the page to open first: 0 for in-store records, 1 for out-of-store records.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, StoreOrderListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        int index = 0;
        // A missing extra defaults to page 0.
        if (getIntent() != null) index = getIntent().getIntExtra("index", 0);
        ab.getView(R.id.ivBack).setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                finish();
            }
        });
        // tabLayout is taken from ab's views rather than bound, so it stays null until initView
        // runs.
        tabLayout = ab.getView(R.id.tabLayout);
        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles("入库记录", "出库记录");
        mAdapter.setFragmentList(StoreOrderFragment.create(0), StoreOrderFragment.create(1));
        vp.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(vp);
        // Called after setupWithViewPager so the tab strip follows the page; ViewPager clamps an
        // out-of-range index to the nearest valid page.
        vp.setCurrentItem(index);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_order_list;
    }
}
