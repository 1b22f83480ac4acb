package com.jalratra.xc.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击
 */
public class ClickHelper {

    /**
     * 两次点击之间的最短间隔（ms）
     */
    public static final long CLICK_INTERVAL = 500;

    private static long sLastClickTime = -CLICK_INTERVAL;
    private static Object sLastApp;

    public interface Callback {
        void onClick(View view);
    }

    /**
     * 在时间间隔内只响应第一次点击，不区分是哪个View
     */
    public static void onlyFirstIgnoreView(View view, Callback callback) {
        long now = SystemClock.elapsedRealtime();
        // Under a new Application (a new Robolectric test, whose clock starts again) the click counts.
        Object app = Utils.getAppContext();
        if (app == sLastApp && now >= sLastClickTime && now - sLastClickTime < CLICK_INTERVAL) {
            return;
        }
        sLastApp = app;
        sLastClickTime = now;
        callback.onClick(view);
    }
}
