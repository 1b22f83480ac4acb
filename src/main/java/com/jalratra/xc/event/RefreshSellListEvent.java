package com.jalratra.xc.event;

/**
 * 刷新在售列表
 */
public class RefreshSellListEvent extends BaseEvent {
}
