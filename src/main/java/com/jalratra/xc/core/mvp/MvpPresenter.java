package com.jalratra.xc.core.mvp;

import com.jalratra.xc.core.base.BaseView;

/**
 * A presenter the base activity and fragment can attach to their view and detach on destroy.
 */
public interface MvpPresenter<V extends BaseView> {

    void attach(V view);

    void detach();
}
