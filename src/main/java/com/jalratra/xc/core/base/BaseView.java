package com.jalratra.xc.core.base;

import android.content.Context;

/**
 * What every view of a presenter offers: a context and the loading indicators.
 */
public interface BaseView {

    Context getContext();

    /**
     * Blocking loading dialog; calls nest, so each show needs its dismiss.
     */
    void showLoadingDialog();

    void dismissLoadingDialog();

    /**
     * Inline, non-blocking loading indicator.
     */
    void showLoadingBar();

    void dismissLoadingBar();

    /**
     * Hides every loading indicator at once.
     */
    void clearLoading();
}
