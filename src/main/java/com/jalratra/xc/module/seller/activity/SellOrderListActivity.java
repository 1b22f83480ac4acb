/*
 * Hosts the seller order list as a swipeable set of five tabs. Each tab is a SellOrderListFragment
 * created with an order state code, and the titles are given in the same order as the fragments.
 * The ViewPager is linked to the TabLayout after its adapter is set, then opened at the tab index
 * that was passed through start.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.module.seller.fragment.SellOrderListFragment;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.statusbarcompat.StatusBarCompat;

public class SellOrderListActivity extends BaseActivity {
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpTab)
    ViewPager vp;

    private FixedFragmentPagerAdapter mAdapter;
    /**
     * This is a tab index from 0 to 4, not an order state code. It defaults to 0 when the extra is
     * absent.
     */
    private int position;

    public static void start(Context context, int position){
        Intent starter = new Intent(context, SellOrderListActivity.class);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    /**
     * This screen uses no presenter, and loadData is empty; all loading happens inside the
     * fragments.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        if (getIntent() != null){
            position = getIntent().getIntExtra("position", 0);
        }
        abc.getTitleTextView().setText("卖家订单");

        // Scrollable mode lets the five titles keep their natural width instead of being squeezed
        // to fit the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mAdapter =new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles("待买家付款","待鉴别", "已发货", "交易完成", "交易关闭");
        // The state codes are 0, 1, 2, 3 and 5, so tab index 4 lists state 5. State 4 has no tab
        // of its own.
        mAdapter.setFragmentList(SellOrderListFragment.create(0),
                SellOrderListFragment.create(1),
                SellOrderListFragment.create(2),
                SellOrderListFragment.create(3),
                SellOrderListFragment.create(5));
        vp.setAdapter(mAdapter);
        // The tabs are linked only after the adapter is set, so the tabs take their titles from
        // that adapter.
        tabLayout.setupWithViewPager(vp);
        // The position is applied last, once the pager has its adapter.
        vp.setCurrentItem(position);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }
}
