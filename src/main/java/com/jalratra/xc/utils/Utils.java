/*
 * Holds the application Context in a static field for code that has no Context of its own. init
 * must run before any getAppContext call.
 */
package com.jalratra.xc.utils;

import android.content.Context;

/**
 * 持有Application的Context，由Application在启动时初始化
 */
public class Utils {

    private static Context sAppContext;

    public static void init(Context context) {
        // Storing the application Context, not the passed one, keeps an Activity from being held
        // here.
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        if (sAppContext == null) {
            throw new IllegalStateException("Utils.init(Context) has not been called");
        }
        return sAppContext;
    }
}
