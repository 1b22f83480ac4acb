package com.jalratra.xc.module.main.model;

import com.amap.api.services.core.PoiItem;

/**
 * A place from the POI search with its pick state (publish place dialog).
 */
public class CustomPoiItemBean {

    private PoiItem item;
    private boolean checked;

    public PoiItem getItem() {
        return item;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public CustomPoiItemBean(PoiItem item, boolean checked) {
        this.item = item;
        this.checked = checked;
    }
}
