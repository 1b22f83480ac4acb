/*
 * Carries the index of the main tab to select, fixed at construction.
 */
package com.jalratra.xc.event;

/**
 * 切换首页的tab
 */
public class SelectMainTabEvent extends BaseEvent {

    private final int tabIndex;

    public SelectMainTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
