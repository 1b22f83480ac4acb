/*
 * FragmentPagerAdapter that pages over the fragment instances passed to setFragmentList, with
 * optional titles from setTitles. Each setter replaces its whole list and notifies the pager. It
 * uses BEHAVIOR_SET_USER_VISIBLE_HINT, so page changes are reported through setUserVisibleHint.
 */
package com.jalratra.xc.core.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pager over a fixed list of fragment instances. Pages get user-visible hints (BaseFragment's
 * onVisible relies on them).
 */
public class FixedFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public FixedFragmentPagerAdapter(FragmentManager fm) {
        // The legacy behavior calls setUserVisibleHint on page changes instead of capping
        // non-current pages at STARTED.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void setFragmentList(Fragment... fragments) {
        mFragmentList.clear();
        mFragmentList.addAll(Arrays.asList(fragments));
        notifyDataSetChanged();
    }

    public void setTitles(String... titles) {
        mTitles.clear();
        mTitles.addAll(Arrays.asList(titles));
        notifyDataSetChanged();
    }

    /**
     * The stored instance at position.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title yields an empty string, so the title list may be shorter than the
        // fragment list.
        return position < mTitles.size() ? mTitles.get(position) : "";
    }
}
