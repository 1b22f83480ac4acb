package com.jalratra.xc.core.utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Pull-to-refresh setup of a SmartRefreshLayout: pureScrollMode for over-scroll only, a refresh
 * listener to switch refreshing on, and success/fail to finish a refresh. Load-more stays off
 * (the lists' adapters load more).
 */
public class SmartRefreshUtils {

    public interface RefreshListener {
        void onRefresh();
    }

    private final SmartRefreshLayout mLayout;

    private SmartRefreshUtils(SmartRefreshLayout layout) {
        mLayout = layout;
        mLayout.setEnableLoadMore(false);
    }

    public static SmartRefreshUtils with(SmartRefreshLayout layout) {
        return new SmartRefreshUtils(layout);
    }

    /**
     * Over-scroll bounce only: no refresh, no load-more.
     */
    public SmartRefreshUtils pureScrollMode() {
        mLayout.setEnableRefresh(false);
        mLayout.setEnableLoadMore(false);
        mLayout.setEnablePureScrollMode(true);
        mLayout.setEnableOverScrollDrag(true);
        mLayout.setEnableOverScrollBounce(true);
        return this;
    }

    /**
     * Turns refreshing on (also after pureScrollMode); null turns it off.
     */
    public SmartRefreshUtils setRefreshListener(RefreshListener listener) {
        if (listener == null) {
            mLayout.setEnableRefresh(false);
            mLayout.setOnRefreshListener(null);
        } else {
            mLayout.setEnablePureScrollMode(false);
            mLayout.setEnableRefresh(true);
            mLayout.setOnRefreshListener(refreshLayout -> listener.onRefresh());
        }
        return this;
    }

    public void success() {
        mLayout.finishRefresh(true);
    }

    public void fail() {
        mLayout.finishRefresh(false);
    }
}
