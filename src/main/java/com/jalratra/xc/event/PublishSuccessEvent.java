/*
 * Carries a success flag for post publishing, fixed at construction.
 */
package com.jalratra.xc.event;

/**
 * 发布动态成功
 */
public class PublishSuccessEvent extends BaseEvent {

    private final boolean success;

    public PublishSuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
