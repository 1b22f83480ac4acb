/*
 * Carries a change flag, fixed at construction, telling subscribers whether the wallet balance
 * changed.
 */
package com.jalratra.xc.event;

/**
 * 钱包余额变化
 */
public class WalletAmountChangeEvent extends BaseEvent {

    private final boolean change;

    public WalletAmountChangeEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
