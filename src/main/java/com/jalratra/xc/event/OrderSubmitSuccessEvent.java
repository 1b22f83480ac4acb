package com.jalratra.xc.event;

/**
 * 订单提交成功
 */
public class OrderSubmitSuccessEvent extends BaseEvent {
}
