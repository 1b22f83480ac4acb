/*
 * Carries a canceled flag, fixed at construction, for subscribers to order cancellation.
 */
package com.jalratra.xc.event;

/**
 * 订单取消
 */
public class OrderCancelEvent extends BaseEvent {

    private final boolean canceled;

    public OrderCancelEvent(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
