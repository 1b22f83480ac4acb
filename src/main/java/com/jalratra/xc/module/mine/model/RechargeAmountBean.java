/*
 * One preset recharge amount held as a string, with a mutable selection flag that the recharge
 * screen keeps true on exactly one item.
 */
package com.jalratra.xc.module.mine.model;

/**
 * A preset amount on the recharge screen.
 */
public class RechargeAmountBean {

    private String amount;
    private boolean selected;

    public String getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public RechargeAmountBean(String amount, boolean selected) {
        this.amount = amount;
        this.selected = selected;
    }
}
