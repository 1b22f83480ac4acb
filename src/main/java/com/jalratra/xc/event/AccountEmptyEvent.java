package com.jalratra.xc.event;

/**
 * 提现账户已全部删除
 */
public class AccountEmptyEvent extends BaseEvent {
}
