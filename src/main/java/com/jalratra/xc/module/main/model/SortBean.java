/*
 * Holds one sort option: an int sort value, a key string and a selection flag, which is the only
 * field that can change after construction, so a list can move the mark between options.
 */
package com.jalratra.xc.module.main.model;

/**
 * A sort choice of the buy list popup.
 */
public class SortBean {

    private int sort;
    private String key;
    private boolean selected;

    public int getSort() {
        return sort;
    }

    public String getKey() {
        return key;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public SortBean(int sort, String key, boolean selected) {
        this.sort = sort;
        this.key = key;
        this.selected = selected;
    }
}
