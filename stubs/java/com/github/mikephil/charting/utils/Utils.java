// Stand-in for MPAndroidChart: the SDK level check the app uses before choosing a fill drawable.
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
