/*
 * Hosts two FollowsChildFragment pages, index 0 and index 1, in a ViewPager linked to a TabLayout.
 * It has no presenter and loads nothing itself, since each page loads its own list.
 */
package com.jalratra.xc.module.mine.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.base.BasePresenter;

public class FollowsFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    public static FollowsFragment create() {
        return new FollowsFragment();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_follows;
    }

    @Override
    protected void initView() {
        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        FixedFragmentPagerAdapter adapter = new FixedFragmentPagerAdapter(getChildFragmentManager());
        // Titles pair with fragments by position: the first labels the index 0 page and the second
        // the index 1 page.
        adapter.setTitles("用户", "话题");
        adapter.setFragmentList(
                FollowsChildFragment.create(0),
                FollowsChildFragment.create(1)
        );
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    protected void loadData() {
    }
}
