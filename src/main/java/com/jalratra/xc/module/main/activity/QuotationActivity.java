/*
 * Shows three QuotationFragment price pages, 0, 1 and 2, in a ViewPager with a TabLayout. The tab
 * titles come in the same order.
 */
package com.jalratra.xc.module.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.module.main.fragment.QuotationFragment;

/**
 * 行情：干草 / 鲜草 / 断草 三个报价页
 */
public class QuotationActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuotationActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quotation;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // This screen has no presenter; each page loads its own data.
        return null;
    }

    @Override
    protected void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager vp = findViewById(R.id.vp);
        FixedFragmentPagerAdapter adapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setTitles("干草", "鲜草", "断草");
        // Page index i pairs with the i-th title above: 0 is "干草", 1 is "鲜草", 2 is "断草".
        adapter.setFragmentList(QuotationFragment.create(0), QuotationFragment.create(1), QuotationFragment.create(2));
        vp.setAdapter(adapter);
        // With three pages, getCount() - 1 is 2, so every page stays alive, and switching tabs
        // does not recreate any of them.
        vp.setOffscreenPageLimit(adapter.getCount() - 1);
        // The tabs take their labels from the adapter's page titles, so setTitles must come before
        // this call.
        tabLayout.setupWithViewPager(vp);
    }

    /**
     * Nothing loads here; the fragments fetch their own quotes.
     */
    @Override
    protected void loadData() {
    }
}
