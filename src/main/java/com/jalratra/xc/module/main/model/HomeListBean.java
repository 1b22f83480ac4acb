/*
 * Wraps one page of feed items returned by the MainRequest list calls, together with a total count
 * and two flags.
 */
package com.jalratra.xc.module.main.model;

import java.io.Serializable;
import java.util.List;

public class HomeListBean implements Serializable {

    private int total;
    private boolean isNull;
    private int isPlatformCheck;
    private List<DynamicListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public boolean isPlatformCheck() {
        // Exposes the stored int as a boolean; only the value 1 counts as true.
        return isPlatformCheck == 1;
    }

    public List<DynamicListBean> getList() {
        return list;
    }

    public void setList(List<DynamicListBean> list) {
        this.list = list;
    }
}
