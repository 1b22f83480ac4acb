/*
 * Wraps one row of the search result list as an integer type, either SEARCH_ALL or SEARCH_USER,
 * plus an untyped payload that must be cast according to that type before use.
 */
package com.jalratra.xc.module.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 结果页 多类型 item
 */
public class ResultMultiItemBean implements MultiItemEntity, Serializable {
    public static final int SEARCH_ALL = 0;
    public static final int SEARCH_USER = 1;

    private int itemType;
    /**
     * The payload is held as Object, so nothing here checks that it matches itemType.
     */
    private Object modelBean;

    public ResultMultiItemBean(int itemType, Object modelBean) {
        this.itemType = itemType;
        this.modelBean = modelBean;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Object getModelBean() {
        return modelBean;
    }

    public void setModelBean(Object modelBean) {
        this.modelBean = modelBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
