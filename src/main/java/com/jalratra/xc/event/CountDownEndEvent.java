package com.jalratra.xc.event;

/**
 * 订单倒计时结束
 */
public class CountDownEndEvent extends BaseEvent {
}
