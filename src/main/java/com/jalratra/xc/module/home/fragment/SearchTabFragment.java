/*
 * Hosts the search results as two tabs, "全部" at position 0 and "用户" at position 1, whose positions
 * become the tabIndex given to SearchResultFragment. Selecting a tab, or calling search, replaces
 * the container's child with a new SearchResultFragment built for the selected position and the
 * last stored keyword. A result fragment is never reused. Hiding this fragment moves the selection
 * back to the first tab.
 */
package com.jalratra.xc.module.home.fragment;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.base.BasePresenter;

/**
 * 搜索tab布局
 *
 */
public class SearchTabFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * The array order sets the tab positions, and SearchResultFragment treats position 0 as posts.
     */
    private String[] titles = new String[]{"全部", "用户"};
    private String keyWord;

    public static SearchTabFragment create() {
        return new SearchTabFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search_tab;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Has no presenter; all loading happens in the child result fragment.
        return null;
    }

    @Override
    protected void initView() {
        for (String title : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selections while hidden are skipped, so the reset in onHiddenChanged only moves
                // the indicator, and the next search builds the fragment.
                if (isHidden()) return;
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The listener is attached after the tabs are added, so the automatic selection of
                // the first tab creates no fragment. The container stays empty until search runs
                // or the user picks a tab.
                transaction.replace(R.id.container, SearchResultFragment.create(tab.getPosition(),keyWord));
                transaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    public void search(String keyWord){
        // The keyword is stored before the isAdded check, so a later tab selection still uses it
        // when search arrives before the fragment is attached.
        this.keyWord=keyWord;
        if (!isAdded()) return;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A new search shows the results of the selected tab.
        transaction.replace(R.id.container, SearchResultFragment.create(tabLayout.getSelectedTabPosition(),keyWord));
        transaction.commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding resets the selection to the first tab, so the next visible search starts on the
        // "全部" results.
        if (hidden){
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab!=null) tab.select();
        }
    }
}
