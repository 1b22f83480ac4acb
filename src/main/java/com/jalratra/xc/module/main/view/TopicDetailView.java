/*
 * Adds a user_count result, as a boxed Integer, to the follow callbacks.
 */
package com.jalratra.xc.module.main.view;

public interface TopicDetailView extends FollowView {
    void getSuccess(int code, Integer user_count);

    void getFailed(int code, String message);
}
