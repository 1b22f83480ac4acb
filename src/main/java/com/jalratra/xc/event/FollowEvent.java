/*
 * Carries the new follow state on EventBus; the no-argument constructor leaves it false.
 */
package com.jalratra.xc.event;

/**
 * 关注状态变化
 */
public class FollowEvent extends BaseEvent {

    private boolean follow;

    public FollowEvent() {
    }

    public FollowEvent(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollow() {
        return follow;
    }
}
