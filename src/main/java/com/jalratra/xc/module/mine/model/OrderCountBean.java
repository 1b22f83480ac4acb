/*
 * Serializable holder for four per-status order counts that MinePresenter passes to the view. Any
 * count missing from the response stays at the int default of 0.
 */
package com.jalratra.xc.module.mine.model;

import java.io.Serializable;

public class OrderCountBean implements Serializable {

    private int wait_send;
    private int wait_discern;
    private int wait_collect;
    private int wait_show;

    public int getWait_send() {
        return wait_send;
    }

    public void setWait_send(int wait_send) {
        this.wait_send = wait_send;
    }

    public int getWait_discern() {
        return wait_discern;
    }

    public void setWait_discern(int wait_discern) {
        this.wait_discern = wait_discern;
    }

    public int getWait_collect() {
        return wait_collect;
    }

    public void setWait_collect(int wait_collect) {
        this.wait_collect = wait_collect;
    }

    public int getWait_show() {
        return wait_show;
    }

    public void setWait_show(int wait_show) {
        this.wait_show = wait_show;
    }
}
