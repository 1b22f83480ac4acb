/*
 * Carries three indexes, for the kind tab, the weight and the level, all fixed at construction;
 * the event itself does not check their ranges.
 */
package com.jalratra.xc.event;

/**
 * 买草页按种类、重量、品相选中对应的tab
 */
public class SelectTabEvent extends BaseEvent {

    private final int tabIndex;
    private final int weightIndex;
    private final int levelIndex;

    public SelectTabEvent(int tabIndex, int weightIndex, int levelIndex) {
        this.tabIndex = tabIndex;
        this.weightIndex = weightIndex;
        this.levelIndex = levelIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getWeightIndex() {
        return weightIndex;
    }

    public int getLevelIndex() {
        return levelIndex;
    }
}
