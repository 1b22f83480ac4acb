/*
 * Tabbed message screen. A ViewPager holds a community message fragment and a system notice
 * fragment, and the TabLayout shows one tab per page.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.module.mine.fragment.CommunityNotifyFragment;
import com.jalratra.xc.module.mine.fragment.SystemNotifyFragment;

import per.goweii.statusbarcompat.StatusBarCompat;

public class CommunityNotifyActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommunityNotifyActivity.class));
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        FixedFragmentPagerAdapter adapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        // Titles pair with fragments by position, so both calls must list them in the same order.
        adapter.setTitles("社区消息", "系统通知");
        adapter.setFragmentList(CommunityNotifyFragment.create(), SystemNotifyFragment.create());
        vp.setAdapter(adapter);
        // Runs after the adapter is set so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Returns no presenter, because this activity makes no requests itself; the pages are
     * fragments.
     */
    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }
}
