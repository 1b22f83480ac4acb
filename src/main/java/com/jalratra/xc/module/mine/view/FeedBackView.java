/*
 * Receives the outcome of a feedback submission: a data string on success, a message on failure.
 */
package com.jalratra.xc.module.mine.view;

import com.jalratra.xc.core.base.BaseView;

public interface FeedBackView extends BaseView {

    void feedBackSuccess(int pos, String data);

    void feedBackFailed(int pos, String msg);
}
