/*
 * Callbacks for a collect action; success reports the item id and the resulting status.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.core.base.BaseView;

public interface CollectView extends BaseView {
    void collectSuccess(int code, int id, int status);

    void collectFailed(int code, String message);
}
