/*
 * Reads the app's version name from PackageManager. It returns an empty string when the lookup
 * fails or no versionName is set, so callers never get null.
 */
package com.jalratra.xc.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfoUtils {

    public static String getVersionName() {
        Context context = Utils.getAppContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
