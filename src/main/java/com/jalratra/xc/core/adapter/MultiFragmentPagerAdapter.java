/*
 * Pager that keeps four parallel lists (data, title, fragment and id), one entry per page, and
 * builds each fragment lazily through the FragmentCreator. setDataList reuses a fragment and its
 * id where the title at that position is unchanged; otherwise the page gets a null fragment and a
 * fresh id. getItemId and getItemPosition let the pager tell reused pages from replaced ones.
 * destroyItem and finishUpdate then remove the replaced fragments from the FragmentManager once
 * the pager's update ends.
 */
package com.jalratra.xc.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager whose pages are built from a data list by a FragmentCreator. setDataList may be called
 * again (cached list, then the network one): a page whose position and title stay the same keeps
 * its fragment, the others are rebuilt.
 */
public class MultiFragmentPagerAdapter<E, F extends Fragment> extends FragmentPagerAdapter {

    public interface FragmentCreator<E, F> {
        F create(E data, int position);

        String getTitle(E data);
    }

    private final FragmentManager mFragmentManager;
    private final FragmentCreator<E, F> mCreator;
    private final List<E> mDataList = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private final List<F> mFragments = new ArrayList<>();
    /**
     * Item ids feed FragmentPagerAdapter's fragment tags, so a fresh id for a replaced page keeps
     * the pager from finding the old fragment under the same tag.
     */
    private final List<Long> mIds = new ArrayList<>();
    /**
     * Fragments destroyed after dropping out of mFragments, removed together in finishUpdate.
     */
    private final List<Fragment> mToRemove = new ArrayList<>();
    /**
     * Only grows, so no id is handed out twice during this adapter's life.
     */
    private long mNextId = 0;

    @SuppressWarnings("deprecation")
    public MultiFragmentPagerAdapter(FragmentManager fm, FragmentCreator<E, F> creator) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragmentManager = fm;
        mCreator = creator;
    }

    public void setDataList(List<E> dataList) {
        // Snapshots of the previous state, compared by position with the new titles.
        List<String> oldTitles = new ArrayList<>(mTitles);
        List<F> oldFragments = new ArrayList<>(mFragments);
        List<Long> oldIds = new ArrayList<>(mIds);
        mDataList.clear();
        mTitles.clear();
        mFragments.clear();
        mIds.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        for (int i = 0; i < mDataList.size(); i++) {
            String title = mCreator.getTitle(mDataList.get(i));
            mTitles.add(title);
            // Example: old titles [A, B, C] and new [A, D]: page 0 keeps its fragment and id, page
            // 1 gets null and the next id, and C's fragment drops out. A null old title never
            // matches.
            if (i < oldTitles.size() && oldTitles.get(i) != null && oldTitles.get(i).equals(title)) {
                mFragments.add(oldFragments.get(i));
                mIds.add(oldIds.get(i));
            } else {
                mFragments.add(null);
                mIds.add(mNextId++);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        F fragment = mFragments.get(position);
        if (fragment == null) {
            // Created on first request with the page's current position, then stored for reuse.
            fragment = mCreator.create(mDataList.get(position), position);
            mFragments.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        return mIds.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A kept fragment reports its new index; a fragment no longer listed gives POSITION_NONE,
        // so the pager destroys it.
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // A page dropped by setDataList is removed, not only detached.
        if (!mFragments.contains(object)) {
            mToRemove.add((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        if (!mToRemove.isEmpty()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : mToRemove) {
                transaction.remove(fragment);
            }
            mToRemove.clear();
            // Runs after super has committed the pager's own transaction; commitNow applies the
            // removals at once even if state was already saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
