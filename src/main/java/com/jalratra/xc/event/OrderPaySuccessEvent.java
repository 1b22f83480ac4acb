/*
 * Carries the payment outcome as payState, fixed at construction; both outcomes use this one event
 * type.
 */
package com.jalratra.xc.event;

/**
 * 订单支付结果
 */
public class OrderPaySuccessEvent extends BaseEvent {

    private final boolean payState;

    public OrderPaySuccessEvent(boolean payState) {
        this.payState = payState;
    }

    public boolean isPayState() {
        return payState;
    }
}
