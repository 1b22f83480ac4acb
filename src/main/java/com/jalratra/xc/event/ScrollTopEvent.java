/*
 * Carries a page class and a position, both fixed at construction, for subscribers that scroll a
 * list to its top.
 */
package com.jalratra.xc.event;

/**
 * 列表滚动到顶部；clazz为发送方所在的页面类型，position为当前页
 */
public class ScrollTopEvent extends BaseEvent {

    private final Class<?> clazz;
    private final int position;

    public ScrollTopEvent(Class<?> clazz, int position) {
        this.clazz = clazz;
        this.position = position;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public int getPosition() {
        return position;
    }
}
