/*
 * Read-only wallet snapshot: the balance as a double and the coupon count as an int.
 */
package com.jalratra.xc.module.mine.model;

import java.io.Serializable;

/**
 * Wallet balance and coupon count (wallet/walletInfo).
 */
public class WalletDataBean implements Serializable {

    private double amount;
    private int coupon_number;

    public double getAmount() {
        return amount;
    }

    public int getCoupon_number() {
        return coupon_number;
    }
}
