/*
 * Lazily created singleton that reads the application's DisplayMetrics on every call, so its
 * results follow configuration changes.
 */
package com.jalratra.xc.utils.display;

import android.util.DisplayMetrics;

import com.jalratra.xc.utils.Utils;

/**
 * 屏幕信息与尺寸换算
 */
public class DisplayInfoUtils {

    private static DisplayInfoUtils sInstance;

    public static synchronized DisplayInfoUtils getInstance() {
        if (sInstance == null) {
            sInstance = new DisplayInfoUtils();
        }
        return sInstance;
    }

    private DisplayMetrics getMetrics() {
        return Utils.getAppContext().getResources().getDisplayMetrics();
    }

    public float dp2px(float dp) {
        // The added 0.5 makes a later int cast round to nearest. For example, 3dp at density 1.5
        // gives 4.5 + 0.5 = 5.0.
        return dp * getMetrics().density + 0.5f;
    }

    public int getWidthPixels() {
        return getMetrics().widthPixels;
    }
}
