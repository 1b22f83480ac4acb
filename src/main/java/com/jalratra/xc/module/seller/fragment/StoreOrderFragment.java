/*
 * Builds a tabbed screen of store order lists in which the "state" argument chooses between two
 * tab sets, one of four titled list fragments and one of three. Each tab is a
 * StoreOrderListFragment created with this screen's state as its type and with its own state
 * filter: -1, 0, 1, 2 for the four-tab set, or -1, 0, 2 for the three-tab set. The tab layout
 * mirrors the pager. This screen makes no requests of its own, because each list fragment loads
 * its own data.
 */
package com.jalratra.xc.module.seller.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.base.BasePresenter;

import per.goweii.statusbarcompat.StatusBarCompat;

public class StoreOrderFragment extends BaseFragment {

    private FixedFragmentPagerAdapter mAdapter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpTab)
    ViewPager vp;

    /**
     * The state is stored in the arguments so that it survives fragment re-creation. A value of 0
     * selects the four-tab set, and any other value selects the three-tab set.
     */
    public static StoreOrderFragment create(int state) {
        StoreOrderFragment fragment = new StoreOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // Missing arguments fall back to 0, which gives the four-tab set.
        int state = 0;
        if (getArguments() != null) {
            state = getArguments().getInt("state", 0);
        }
        // The child fragment manager keeps the list fragments nested inside this fragment's
        // lifecycle.
        mAdapter = new FixedFragmentPagerAdapter(getChildFragmentManager());
        if (state == 0) {
            mAdapter.setTitles("全部", "入库中", "退货中", "已完成");
            // Fragment order must match the title order above, because tab i shows title i over
            // fragment i.
            mAdapter.setFragmentList(
                    StoreOrderListFragment.create(state, -1),
                    StoreOrderListFragment.create(state, 0),
                    StoreOrderListFragment.create(state, 1),
                    StoreOrderListFragment.create(state, 2)
            );
        } else {
            mAdapter.setTitles("全部", "出库中", "已完成");
            mAdapter.setFragmentList(
                    StoreOrderListFragment.create(state, -1),
                    StoreOrderListFragment.create(state, 0),
                    StoreOrderListFragment.create(state, 2)
            );
        }
        vp.setAdapter(mAdapter);
        // This runs after setAdapter so that the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_store_order;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
