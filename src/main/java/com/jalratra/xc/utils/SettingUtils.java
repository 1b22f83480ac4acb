/*
 * Singleton store for local settings, kept in the "SETTING" preferences file. getInstance builds a
 * new instance whenever the application context differs from the one the current instance
 * captured.
 */
package com.jalratra.xc.utils;

import android.content.Context;

/**
 * 本地设置项
 */
public class SettingUtils {

    private static final String SP_NAME = "SETTING";
    private static final String KEY_WIFI_AUTO_PLAY_VIDEO = "KEY_WIFI_AUTO_PLAY_VIDEO";

    private static SettingUtils sInstance;

    /**
     * Captured at construction and compared in getInstance to detect a changed Application.
     */
    private final Context appContext = Utils.getAppContext();
    private final SPUtils spUtils;

    private SettingUtils() {
        spUtils = SPUtils.newInstance(SP_NAME);
    }

    public static synchronized SettingUtils getInstance() {
        // Recreated when the Application changes (each Robolectric test has its own).
        if (sInstance == null || sInstance.appContext != Utils.getAppContext()) {
            sInstance = new SettingUtils();
        }
        return sInstance;
    }

    /**
     * WiFi下自动播放视频，默认开启
     */
    public boolean isWifiAutoPlayVideo() {
        // Defaults to true until a value has been saved.
        return spUtils.get(KEY_WIFI_AUTO_PLAY_VIDEO, true);
    }

    public void setWifiAutoPlayVideo(boolean autoPlay) {
        spUtils.save(KEY_WIFI_AUTO_PLAY_VIDEO, autoPlay);
    }
}
