/*
 * Each subclass sends itself on the default EventBus; a sticky post is also kept for subscribers
 * registering later.
 */
package com.jalratra.xc.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件基类：post()发送普通事件，postSticky()发送粘性事件
 */
public abstract class BaseEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }

    public void postSticky() {
        EventBus.getDefault().postSticky(this);
    }
}
