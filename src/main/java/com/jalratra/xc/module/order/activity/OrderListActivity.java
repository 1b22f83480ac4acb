/*
 * Shows orders as five swipeable tabs. initView reads the starting tab index from the launch
 * intent and builds one OrderListFragment per tab, each paired with a title. It then connects the
 * ViewPager to the TabLayout, selects the requested tab and logs an analytics event.
 */
package com.jalratra.xc.module.order.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.module.order.fragment.OrderListFragment;
import com.umeng.analytics.MobclickAgent;

import per.goweii.statusbarcompat.StatusBarCompat;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpTab)
    ViewPager vp;
    private FixedFragmentPagerAdapter mAdapter;
    private int position;


    /**
     * position is a zero-based tab index; 0 opens the first tab.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // If the extra is missing, position falls back to 0, the first tab.
        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", 0);
        }

        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        // Titles pair with fragments by index, so both lists must keep the same length and order.
        String[] titles = {"全部", "待付款", "待鉴别", "待收货", "待晒单"};

        mAdapter.setTitles(titles);
        // The first fragment is created with -1 and the others with 0 to 3, so tab i from 1 upward
        // gets i - 1; for example, position 3 selects the fourth tab, whose fragment was created
        // with 2.
        mAdapter.setFragmentList(OrderListFragment.create(-1),
                OrderListFragment.create(0),
                OrderListFragment.create(1),
                OrderListFragment.create(2),
                OrderListFragment.create(3));

        vp.setAdapter(mAdapter);
        // Called after setAdapter because TabLayout builds its tabs from the adapter that is
        // attached at this point.
        tabLayout.setupWithViewPager(vp);

        // Runs once the pages exist; ViewPager clamps an out-of-range index to the first or last
        // page.
        vp.setCurrentItem(position);

        // Logs an analytics event through the Umeng SDK each time this view is initialised, using
        // entry 7 of the configured event-id array.
        MobclickAgent.onEvent(this, XCConfig.UM_EVENT_ID_ARRAY[7]);
    }
}
