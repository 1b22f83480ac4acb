/*
 * Runs a search screen that toggles between a hot-keyword panel and a hidden results fragment. The
 * presenter loads hot keywords, which become tappable tags. A search from the keyboard, the search
 * button or a tag hides the keyboard and the panel, shows SearchTabFragment and passes it the
 * keyword. Back hides the results again before it closes the activity.
 */
package com.jalratra.xc.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.module.home.fragment.SearchTabFragment;
import com.jalratra.xc.module.home.presenter.SearchHistoryPresenter;
import com.jalratra.xc.module.home.view.SearchHistoryView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.InputMethodUtils;

import java.util.List;

/**
 * 搜索页：热门搜索词，搜索后在 SearchTabFragment（全部 / 用户）显示结果。Back from the results
 * returns to the hot keywords.
 */
public class SearchActivity extends BaseActivity<SearchHistoryPresenter> implements SearchHistoryView {

    private EditText searchEt;
    private View hotLayout;
    private FlexboxLayout hotKeyLayout;
    private SearchTabFragment searchTabFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchHistoryPresenter initPresenter() {
        return new SearchHistoryPresenter();
    }

    @Override
    protected void initView() {
        searchEt = findViewById(R.id.searchEt);
        hotLayout = findViewById(R.id.hotLayout);
        hotKeyLayout = findViewById(R.id.hotKeyLayout);
        findViewById(R.id.searchTv).setOnClickListener(this);
        findViewById(R.id.cancelTv).setOnClickListener(this);
        // Only the keyboard's search action is handled; other actions fall through to default
        // handling.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEt.getText().toString().trim());
                return true;
            }
            return false;
        });
        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of added twice.
        searchTabFragment = (SearchTabFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (searchTabFragment == null) {
            searchTabFragment = SearchTabFragment.create();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, searchTabFragment)
                    .hide(searchTabFragment)
                    .commit(); // runs in onStart, once the fragment can make its view (onHiddenChanged reads it)
        }
    }

    @Override
    protected void loadData() {
        // Hot keywords come back through getHotKeyListSuccess or getHotKeyListFail.
        presenter.getHotKeyList();
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.searchTv:
                search(searchEt.getText().toString().trim());
                break;
            case R.id.cancelTv:
                finish();
                break;
        }
    }

    private void search(String keyWord) {
        // Input is trimmed, so spaces alone also give the toast and no search.
        if (TextUtils.isEmpty(keyWord)) {
            ToastMaker.showShort("请输入搜索内容");
            return;
        }
        InputMethodUtils.hide(searchEt);
        hotLayout.setVisibility(View.GONE);
        // commitNow makes the fragment visible before search is called on it; a fragment already
        // shown just gets the new keyword.
        if (searchTabFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(searchTabFragment).commitNow();
        }
        searchTabFragment.search(keyWord);
    }

    @Override
    public void onBackPressed() {
        // While results are visible, back only returns to the hot keywords; the next press closes
        // the activity.
        if (!searchTabFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(searchTabFragment).commitNow();
            hotLayout.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void getHotKeyListSuccess(int code, List<String> bean) {
        // Old tags are cleared first so a repeated load does not duplicate them; a null list
        // leaves the panel empty.
        hotKeyLayout.removeAllViews();
        if (bean == null) return;
        for (String key : bean) {
            TextView keyTv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_hot_key, hotKeyLayout, false);
            keyTv.setText(key);
            // Tapping a tag copies it into the box, puts the caret at its end and searches it.
            keyTv.setOnClickListener(v -> {
                searchEt.setText(key);
                searchEt.setSelection(key.length());
                search(key);
            });
            hotKeyLayout.addView(keyTv);
        }
    }

    @Override
    public void getHotKeyListFail(int code, String msg) {
        // Failure only shows the message; tags from an earlier load are kept.
        ToastMaker.showShort(msg);
    }
}
