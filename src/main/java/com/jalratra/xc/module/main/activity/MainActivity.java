/*
 * Hosts the app's four top-level tabs, each a fragment in a ViewPager, with four ImageViews as the
 * tab bar. The starting tab comes from the "tabIndex" extra, both at creation and when a new
 * intent reaches the running activity. Page changes, from swipes or tab taps, go through
 * setTabSelect to redraw the icons and status bar. A second tap on the same tab within 500 ms asks
 * that tab's fragment to scroll to the top. The activity also requires a second back press within
 * two seconds before leaving, and it passes every activity result on to all four fragments.
 */
package com.jalratra.xc.module.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalratra.xc.R;
import com.jalratra.xc.common.ScrollTop;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.module.main.fragment.BuyerFragment;
import com.jalratra.xc.module.main.fragment.MainFragment;
import com.jalratra.xc.module.main.fragment.ServiceFragment;
import com.jalratra.xc.module.mine.fragment.MineFragment;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.umeng.analytics.MobclickAgent;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.vpTab)
    ViewPager vpTab;
    @BindView(R.id.ivTabOne)
    ImageView ivTabOne;
    @BindView(R.id.ivTabTwo)
    ImageView ivTabTwo;
    @BindView(R.id.ivTabThree)
    ImageView ivTabThree;
    @BindView(R.id.ivTabFour)
    ImageView ivTabFour;
    /**
     * Time of the last back press that showed the exit toast; 0 ensures the first press always
     * shows it.
     */
    private long lastTime = 0L;
    private FixedFragmentPagerAdapter mAdapter;
    private int tabIndex = 0;
    /**
     * lastClickTime and lastClickPos record the previous tab tap for the double-tap check in
     * notifyScrollTop.
     */
    private long lastClickTime = 0L;
    private int lastClickPos = 0;

    public static void start(Context context) {
        start(context, 0);
    }

    public static void start(Context context, int pos) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tabIndex", pos);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //---接收新的intent
        setIntent(intent);
        if (getIntent() != null) {
            tabIndex = getIntent().getIntExtra("tabIndex", 0);
            // Changing the page fires onPageSelected, which updates the tab icons; the null check
            // covers an intent that arrives before the views are bound.
            if (vpTab != null) vpTab.setCurrentItem(tabIndex);
        }
    }

    @Override
    protected void initWindow() {
        super.initWindow();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        getContext().registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        if (getIntent() != null) {
            tabIndex = getIntent().getIntExtra("tabIndex", 0);
        }
        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragmentList(
                MainFragment.create(),
                BuyerFragment.create(),
                ServiceFragment.create(false),
                MineFragment.create());
        vpTab.setAdapter(mAdapter);
        // A limit of count minus one (3 for four fragments) keeps every tab's fragment alive while
        // another tab is shown.
        vpTab.setOffscreenPageLimit(mAdapter.getCount() - 1);
        vpTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setTabSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // If tabIndex is already the current page (0), setCurrentItem fires no page change, so
        // setTabSelect is also called directly to draw the starting icons.
        vpTab.setCurrentItem(tabIndex);
        setTabSelect(tabIndex);
        JPushInterface.requestPermission(getContext());
    }

    @Override
    protected void loadData() {

    }

    @Override
    @OnClick({R.id.ivTabOne, R.id.ivTabTwo, R.id.ivTabThree, R.id.ivTabFour})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTabOne:
                tabIndex = 0;
                break;
            case R.id.ivTabTwo:
                tabIndex = 1;
                break;
            case R.id.ivTabThree:
                tabIndex = 2;
                break;
            case R.id.ivTabFour:
                tabIndex = 3;
                break;
            default:
                break;
        }
        // The icons are updated by the page listener, not here; notifyScrollTop then runs for
        // every tap, including a tap on the tab already shown.
        vpTab.setCurrentItem(tabIndex);
        notifyScrollTop(tabIndex);
    }

    private void setTabSelect(int position) {
        // Passes false only for the second tab and true for the other three.
        StatusBarCompat.setIconMode(this, position != 1);
        ivTabOne.setImageResource(position == 0 ? R.mipmap.ic_tab_one_selected : R.mipmap.ic_tab_one_unselect);
        ivTabTwo.setImageResource(position == 1 ? R.mipmap.ic_tab_two_selected : R.mipmap.ic_tab_two_unselect);
        ivTabThree.setImageResource(position == 2 ? R.mipmap.ic_tab_three_selected : R.mipmap.ic_tab_three_unselect);
        ivTabFour.setImageResource(position == 3 ? R.mipmap.ic_tab_four_selected : R.mipmap.ic_tab_four_unselect);
    }

    private void notifyScrollTop(int clickPos) {
        long clickTime = System.currentTimeMillis();
        if (lastClickPos == clickPos) {
            long diff = clickTime - lastClickTime;
            // Example: a tap on tab 2 at 1000 ms and another at 1400 ms gives a diff of 400, which
            // is within 500, so the current fragment scrolls to the top if it implements
            // ScrollTop. The first tap at startup compares against time 0 and never qualifies.
            if (diff <= 500) {
                Fragment fragment = mAdapter.getItem(vpTab.getCurrentItem());
                if (fragment instanceof ScrollTop) {
                    ScrollTop scrollTop = (ScrollTop) fragment;
                    scrollTop.scrollTop();
                }
            }
        }
        // Updated after every tap, so three quick taps count as two double-taps.
        lastClickPos = clickPos;
        lastClickTime = clickTime;
    }

    @Override
    public void onBackPressed() {
        // 判断获取Fragment返回栈中保存Fragment的个数
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();// 可以返回回去
        } else {
            long currentTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and records the time; a press at 11500
            // ms is within 2000 and exits, while one at 12500 ms only shows the toast again.
            if ((currentTime - lastTime) > 2000) {
                ToastMaker.showShort("再点一次返回桌面");
                lastTime = currentTime;
            } else {
                // Called before super.onBackPressed(), the step that actually finishes the
                // activity.
                MobclickAgent.onKillProcess(this);
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (vpTab == null) {
            return;
        }
        FixedFragmentPagerAdapter adapter = (FixedFragmentPagerAdapter) vpTab.getAdapter();
        if (adapter == null) {
            return;
        }
        // Every fragment gets every result whatever the request code, so each fragment must ignore
        // codes it did not start.
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment item = adapter.getItem(i);
            item.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected BasePresenter initPresenter() { return null; }

    @Override
    protected int getLayoutId() { return R.layout.activity_main; }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //将自己appid注册到微信
            api.registerApp("YOUR_WX_APP_ID");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(receiver);
    }
}
